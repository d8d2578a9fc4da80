/*
 * Shows bookmark entries as poster cards with titles and reports taps through an optional index
 * callback. Card height is 1.5 times a width. Off TV, that width is half the screen's shorter
 * side, worked out in the constructor. On TV, the first holder measures its own laid-out width and
 * stores the result in adapter fields that later holders reuse. The callback is copied onto each
 * holder at bind time, and the holder's click handler reads it from there.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import app.events.IndexCallback;

import app.video.player.data.db.BookmarkEntry;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class SimilarMoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int measuredWidth;
    public int posterHeight;
    public boolean sizeMeasured = false;
    /**
     * Holds the screen's shorter side in pixels once the constructor finishes; the initial 120 is
     * always overwritten.
     */
    public int baseSize;
    public final ArrayList<BookmarkEntry> movies;
    public Context context;
    public IndexCallback listener;

    public SimilarMoviesAdapter(ArrayList<BookmarkEntry> movies, Context context) {
        posterHeight = 0;
        baseSize = 120;
        this.movies = movies;
        this.context = context;
        // The context must be an Activity, because the display metrics are read through its window
        // manager; any other Context fails the cast.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        baseSize = metrics.widthPixels;
        if (baseSize > metrics.heightPixels) {
            baseSize = metrics.heightPixels;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflating context replaces the one passed to the constructor.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.anandavigrahaya_list_item_similar_movie, parent, false);
        return new SimilarMovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        SimilarMovieViewHolder viewHolder = (SimilarMovieViewHolder)holder;
        BookmarkEntry entry = movies.get(position);
        String poster = entry.poster;

        // Only poster strings longer than five characters are requested; Picasso shows the default
        // movie drawable while loading and on error, and fit() sizes the image to the view.
        if (poster.length() > 5) {
            RequestCreator creator = Picasso.get().load(poster);
            creator.placeholder(R.drawable.anandavigrahaya_default_movie);
            creator.error(R.drawable.anandavigrahaya_default_movie);
            creator.fit();
            creator.into(viewHolder.poster, null);
        }
        viewHolder.poster.setAdjustViewBounds(true);
        viewHolder.name.setText(entry.title);
        // Copied again on every bind, so a listener assigned to the adapter later reaches a holder
        // once that holder is bound again.
        viewHolder.listener = listener;

    }

    @Override
    public int getItemCount() {
        int count=0;
        if(movies!=null){
            count = movies.size();
        }
        return  count;
    }

    public class SimilarMovieViewHolder extends RecyclerView.ViewHolder {

        public final ImageView poster;

        public final TextView name;
        public CardView frame;
        public IndexCallback listener;

        public SimilarMovieViewHolder(View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.frame_item3);
            poster = itemView.findViewById(R.id.similar_movie_poster);
            name = itemView.findViewById(R.id.name);

            // Item height is 1.5 times its width; on TV the width is measured once after layout
            if (!Anandavigrahaya_HomeActivity_AA.isTv) {
                ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                // Integer division happens before scaling: a shorter side of 1080 gives 540, then
                // 810 px; 1081 also gives 540 and 810.
                layoutParams.height = (int) Math.round(((double) (baseSize / 2)) * 1.5d);
            } else if (sizeMeasured) {
                this.itemView.getLayoutParams().height = posterHeight;
            } else {
                // Posted so it runs after layout, when the measured width is known; a 200 px width
                // gives a 300 px height. Holders made after this runs take posterHeight directly,
                // but holders created before the first post runs each post their own.
                this.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        getAdapter().measuredWidth = SimilarMovieViewHolder.this.itemView.getMeasuredWidth();
                        posterHeight = (int) (((double) measuredWidth) * 1.5d);
                        getAdapter().sizeMeasured = true;
                        SimilarMovieViewHolder.this.itemView.getLayoutParams().height = posterHeight;
                    }
                });
            }
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
        final SimilarMoviesAdapter getAdapter() {
            return SimilarMoviesAdapter.this;
        }
    }
}
