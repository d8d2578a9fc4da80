/*
 * A RelativeLayout that makes itself focusable in every constructor. Cells built in code or
 * inflated from XML, with or without a default style, can all receive D-pad focus.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_Common_AA;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The cell of the home screen's top-pick and topic-event rows. It can take D-pad focus; its
 * layout's background shows which cell has it.
 */
public class Anandavigrahaya_FocusRelativeLayout_AA extends RelativeLayout {

    public Anandavigrahaya_FocusRelativeLayout_AA(Context context) {
        super(context);
        setFocusable(true);
    }

    public Anandavigrahaya_FocusRelativeLayout_AA(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public Anandavigrahaya_FocusRelativeLayout_AA(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }
}
