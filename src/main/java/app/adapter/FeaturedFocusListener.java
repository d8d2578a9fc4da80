/*
 * Runs on every focus change of a MovieCardAdapter cell, gained or lost, and points right
 * navigation from the last cell to btnPopularMore; other cells keep whatever right target they
 * already had.
 */
package app.adapter;

import android.view.View;

import com.renbeVio.fullhdplayervideos.R;

public class FeaturedFocusListener implements View.OnFocusChangeListener {
    public final MovieCardAdapter adapter;
    public final MovieCardAdapter.CardViewHolder holder;

    public FeaturedFocusListener(MovieCardAdapter adapter, MovieCardAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
            if (holder.getAdapterPosition() == adapter.getItemCount() - 1) {
                holder.itemView.setNextFocusRightId(R.id.btnPopularMore);
            }


    }
}
