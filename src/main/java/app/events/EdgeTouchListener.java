/*
 * Watches vertical drags on a RecyclerView with a LinearLayoutManager. It lets the parent
 * intercept the gesture once the list sits at its first item and is pulled down, or sits at its
 * last item and is pushed up. lastY carries the finger position from one event to the next, so an
 * ACTION_DOWN must come before MOVE events for deltaY to mean anything. onTouch always returns
 * false, so the list still gets and scrolls with every event.
 */
package app.events;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the parent intercept touch events again once the list is dragged past its top or bottom edge.
 */
public final class EdgeTouchListener
implements View.OnTouchListener {
    /**
     * Set afresh on each MOVE; both flags are cleared before being worked out again.
     */
    public boolean atBottom;
    public boolean atTop;
    public final RecyclerView recyclerView;
    /**
     * Finger travel since the previous event: positive is downward, negative upward; zeroed on
     * ACTION_UP.
     */
    public float deltaY;
    public float lastY;

    public EdgeTouchListener(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
        this.deltaY = 0.0f;
        this.atBottom = false;
        this.atTop = false;
        this.lastY = 0.0f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // Example: lastY 200 and a current y of 230 give deltaY 30, a downward drag.
                    this.deltaY = motionEvent.getY() - this.lastY;
                    this.lastY = motionEvent.getY();
                    this.atTop = false;
                    this.atBottom = false;
                    // getChildAt counts attached views, so these are the first and last laid-out
                    // rows, or null when nothing is laid out.
                    View firstChild = this.recyclerView.getChildAt(0);
                    View lastChild = this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1);
                    // At the top only when adapter position 0 is the first visible item, its view
                    // starts flush with the list's top and the finger is moving down; the cast
                    // requires a LinearLayoutManager.
                    if (!(firstChild == null || ((LinearLayoutManager)this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0 || firstChild.getTop() != 0 || this.deltaY <= 0.0f)) {
                        this.atTop = true;
                    }
                    // At the bottom only when the last adapter item is fully visible, its view
                    // ends within the list's height and the finger is moving up.
                    if (!(lastChild == null || ((LinearLayoutManager)this.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() != this.recyclerView.getLayoutManager().getItemCount() - 1 || lastChild.getBottom() > this.recyclerView.getHeight() || this.deltaY >= 0.0f)) {
                        this.atBottom = true;
                    }
                    if (this.atTop && this.deltaY > 0.0f || this.atBottom && this.deltaY < 0.0f) {
                        this.recyclerView.requestDisallowInterceptTouchEvent(false);
                    }
                }
            } else {
                this.deltaY = 0.0f;
            }
        } else {
            try {
                // Every new gesture starts with the parent allowed to intercept.
                this.recyclerView.requestDisallowInterceptTouchEvent(false);
            }
            catch (Exception exception) {
            }
            this.lastY = motionEvent.getY();
        }
        return false;
    }
}
