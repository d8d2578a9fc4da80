/*
 * Lists subtitles from two parallel lists: subtitles gives each row's rating and identity, and
 * tracks gives its displayed language. Both must hold matching entries at every index, and tracks
 * may not be shorter. The selection lives in static fields shared by every instance, so a choice
 * made in one list is still marked when another list is built. Clicks go through onRowClick, which
 * subclasses override to act first.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.R;

import java.util.List;

import app.model.SubtitleInfo;
import subtitle.model.SubtitleTrack;

/**
 * The subtitles saved on the device for the playing title (the player's Offline tab). A row shows
 * the language and rating; a click loads the subtitle through SubtitleSelectListener.
 */
public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.ViewHolder> {
    /** Language and rating of the subtitle in use; its rows are marked. */
    public static String selectedLanguageType;
    /**
     * Both fields must match for a row to be marked, and a null selection marks no row.
     */
    public static String selectedRating;

    /** The rows, and each row's language, at the same index. */
    public final List<SubtitleInfo> subtitles;
    public final List<SubtitleTrack> tracks;
    /** The row picked last in this list. */
    public int selectedPosition = -1;

    public SubtitleAdapter(List<SubtitleInfo> subtitles, List<SubtitleTrack> tracks) {
        this.subtitles = subtitles;
        this.tracks = tracks;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView languageView;
        public final TextView ratingView;

        public ViewHolder(View itemView) {
            super(itemView);
            languageView = itemView.findViewById(R.id.subtitle_language);
            ratingView = itemView.findViewById(R.id.subtitle_rating);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onRowClick(getAdapterPosition());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.anandavigrahaya_item_subtitle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.languageView.setText(tracks.get(position).title);
        holder.ratingView.setText(subtitles.get(position).languageRating);
        // The colour is worked out on every bind, so after the selection changes, a row changes
        // colour only when it is bound again.
        holder.itemView.setBackgroundColor(isSelected(position)
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.player_row_selected)
                : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        // Counts subtitles only, so extra entries in a longer tracks list are never shown.
        return subtitles.size();
    }

    public boolean isSelected(int position) {
        SubtitleInfo subtitle = subtitles.get(position);
        return subtitle.languageType.equals(selectedLanguageType) && subtitle.languageRating.equals(selectedRating);
    }

    public void onRowClick(int position) {
        // A new listener is built for each click with that row's pair, and the position is passed
        // on as well.
        new SubtitleSelectListener(this, subtitles.get(position), tracks.get(position)).onItemClick(position);
    }
}
