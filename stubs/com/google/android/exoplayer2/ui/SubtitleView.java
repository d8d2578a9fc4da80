// Stand-in for ExoPlayer 2.9's SubtitleView: no cues are ever decoded, so it draws nothing; it
// keeps the caption style and the text size the app sets.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubtitleView extends View {
    // text size type: 0 fractional, 2 absolute pixels (the app writes 2)
    public int d_4;
    // text size, in the unit d_4 names
    public float e;
    public d.g.b.a.r0.a_2 style;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(d.g.b.a.r0.a_2 style) {
        this.style = style;
        invalidate();
    }
}
