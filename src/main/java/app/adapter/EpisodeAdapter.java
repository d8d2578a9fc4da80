/*
 * Shows episode names as a clickable list, one TextView per row. Binding resets each name to white
 * and hands the adapter's IndexCallback to the holder. A click then tints that name and reports
 * the row's adapter position to the callback.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeVio.fullhdplayervideos.R;

import app.events.IndexCallback;
import app.model.EpisodeItem;

import java.util.ArrayList;

public class EpisodeAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount treats a null list as empty.
     */
    public final ArrayList<EpisodeItem> episodes;
    public IndexCallback listener;

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public IndexCallback listener;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.episode_name);
            // A TextView must be selected for marquee ellipsizing to scroll, so long names can run
            // across the row when the layout asks for a marquee.
            nameText.setSelected(true);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a click neither highlights the row nor reports it, so the
                    // tint appears only on clicks that were delivered.
                    if (listener != null) {
                        nameText.setTextColor(Color.parseColor("#9b5806"));
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (episodes != null)
            return episodes.size();
        else
            return 0;
    }

    public EpisodeAdapter(ArrayList<EpisodeItem> episodes) {
        this.episodes = episodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.anandavigrahaya_list_episode_movie, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        viewHolder.nameText.setText(episodes.get(position).name.trim());
        // A recycled holder drops the highlight of the row it showed before.
        viewHolder.nameText.setTextColor(Color.WHITE);
        // Copied on each bind, so a listener set after the list is shown takes effect once rows
        // are rebound.
        viewHolder.listener = this.listener;

    }


}
