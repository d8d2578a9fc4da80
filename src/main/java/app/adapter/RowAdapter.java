/*
 * Binds a list of CategoryItem to cells of a layout the caller chooses, so subclasses such as the
 * TV poster grid only pass another layout and line count. Each holder finds its cover and title
 * views once. Binding sets the text and line limit and loads the cover with Picasso. A click
 * reports the holder's current adapter position to whatever IndexCallback onItemClickListener
 * holds at that moment.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.events.IndexCallback;
import app.model.CategoryItem;

/**
 * Poster grid of a list screen (category, search, star): each cell shows a title's cover and its
 * name in at most titleLines lines. Clicks report the position through onItemClickListener.
 */
public class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowViewHolder> {

    public int layoutRes;
    public Activity activity;
    public ArrayList<CategoryItem> items;
    public int titleLines;
    /**
     * Set by the screen after construction, and it may stay null.
     */
    public IndexCallback onItemClickListener;

    public class RowViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public RowViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_title_item3);
            title = itemView.findViewById(R.id.tv_title_item3);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time; clicks before it is set do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public RowAdapter(int layoutRes, Activity activity, ArrayList<CategoryItem> items, int titleLines) {
        this.layoutRes = layoutRes;
        this.activity = activity;
        this.items = items;
        this.titleLines = titleLines;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        CategoryItem item = items.get(position);
        holder.title.setText(item.title);
        // Applied at every bind because the same cell layout serves grids with different line
        // limits.
        holder.title.setMaxLines(titleLines);
        // An empty URL takes the default poster directly; Picasso rejects an empty path, so it
        // must not reach load.
        if (item.imageUrl.isEmpty()) {
            holder.thumbnail.setImageResource(R.drawable.anandavigrahaya_default_movie);
        } else {
            // fit() waits until the cell is measured and then scales to its size; the default
            // poster shows while loading and stays if loading fails.
            Picasso.get().load(item.imageUrl).fit().centerCrop()
                    .placeholder(R.drawable.anandavigrahaya_default_movie)
                    .error(R.drawable.anandavigrahaya_default_movie)
                    .into(holder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
