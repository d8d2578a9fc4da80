/*
 * Holds the adapter and the holder, so a click reads the adapter's listener and the holder's
 * position only when it happens, not when this listener is made.
 */
package app.adapter;

import android.view.View;

/**
 * Forwards a top-pick click to the adapter's listener with the holder's position at click time.
 */
public class FeaturedMovieClickListener implements View.OnClickListener {
    public final FeaturedMovieAdapter adapter;
    public final FeaturedMovieAdapter.MovieViewHolder holder;

    public FeaturedMovieClickListener(FeaturedMovieAdapter adapter, FeaturedMovieAdapter.MovieViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while no listener is set.
        if (adapter.listener != null) {
            // The position takes pending changes to the list into account.
            adapter.listener.onItemClick(holder.getAdapterPosition());
        }
    }
}
