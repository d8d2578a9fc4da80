/*
 * Records on the stream adapter the adapter position of whichever row last gained focus, so that
 * the adapter's binding can request focus on that row again after a rebind.
 */
package app.adapter;

import android.view.View;

public class FocusChangeListener implements View.OnFocusChangeListener {

    public final StreamCursorAdapter adapter;
    public final StreamCursorAdapter.StreamViewHolder holder;

    public FocusChangeListener(StreamCursorAdapter adapter, StreamCursorAdapter.StreamViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            adapter.focusedPosition=holder.getAdapterPosition();
        }
    }
}
