/*
 * Forwards a row tap to the item adapter's index callback with the row's current adapter position,
 * and does nothing while that callback is null.
 */
package app.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final ItemAdapter.ItemViewHolder holder;

    public ItemClickListener(ItemAdapter adapter, ItemAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder.getAdapterPosition());
        }
    }
}
