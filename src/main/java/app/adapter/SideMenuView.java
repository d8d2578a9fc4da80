/*
 * A FrameLayout that adds no behaviour of its own, only a distinct type for the side menu's
 * container.
 */
package app.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a screen's side menu.
 */
public class SideMenuView extends FrameLayout {

    public SideMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
