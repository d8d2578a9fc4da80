/*
 * Sets D-pad neighbours for a CategoryAdapter cell on each focus change, whether focus is gained
 * or lost, based on the adapter's category key. Each of the three known categories sends down and
 * up to fixed section controls. Right from the last cell leads to the next section, e.g. the last
 * of ten "getPopular" cells moves right to btnTrendingMore. Other cells get View.NO_ID, which
 * leaves right navigation to the framework's own search.
 */
package app.adapter;

import android.view.View;

import com.renbeVio.fullhdplayervideos.R;

public class CategoryFocusListener implements View.OnFocusChangeListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryFocusListener(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The comparison calls equals on the category, so the category must be non-null; matching
        // is exact and case-sensitive.
        if (adapter.category.equals("getPopular")) {
            holder.itemView.setNextFocusDownId(R.id.btnTrendingMore);
            holder.itemView.setNextFocusUpId(R.id.btnPopularMore);
            // The position is read at focus time, so it reflects the row the holder currently
            // shows.
            if (holder.getAdapterPosition() == adapter.getItemCount() - 1) {
                holder.itemView.setNextFocusRightId(R.id.btnTrendingMore);
            } else {
                holder.itemView.setNextFocusRightId(View.NO_ID);
            }
        } else if (adapter.category.equals("getTrending")) {
            holder.itemView.setNextFocusDownId(R.id.btnLastUpdateMore);
            holder.itemView.setNextFocusUpId(R.id.btnTrendingMore);
            if (holder.getAdapterPosition() == adapter.getItemCount() - 1) {
                holder.itemView.setNextFocusRightId(R.id.btnLastUpdateMore);
            } else {
                holder.itemView.setNextFocusRightId(View.NO_ID);
            }
        } else if (adapter.category.equals("getLastUpdate")) {
            holder.itemView.setNextFocusDownId(R.id.rcv_fifth);
            holder.itemView.setNextFocusUpId(R.id.btnLastUpdateMore);
            if (holder.getAdapterPosition() == adapter.getItemCount() - 1) {
                holder.itemView.setNextFocusRightId(R.id.rcv_fifth);
            } else {
                holder.itemView.setNextFocusRightId(View.NO_ID);
            }
        }
    }
}
