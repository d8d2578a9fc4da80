/*
 * Fires on both focus gain and focus loss, and only sets a target, so the jump takes effect on the
 * next right key press.
 */
package app.adapter;

import android.view.View;

import com.renbeVio.fullhdplayervideos.R;

/**
 * Sends focus from the last top pick on to the topic-event row instead of letting it leave the
 * row.
 */
public class FeaturedMovieFocusListener implements View.OnFocusChangeListener {
    public final FeaturedMovieAdapter adapter;
    public final FeaturedMovieAdapter.MovieViewHolder holder;

    public FeaturedMovieFocusListener(FeaturedMovieAdapter adapter, FeaturedMovieAdapter.MovieViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // With 5 items, only the holder at position 4 gets rcv_second as its right neighbour.
        if (holder.getAdapterPosition() == adapter.getItemCount() - 1) {
            holder.itemView.setNextFocusRightId(R.id.rcv_second);
        }
    }
}
