// Stand-in for ExoPlayer 2.9's SubtitleView: no cues are ever decoded, so it draws nothing; it
// keeps the caption style and the text size the app sets.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.exoplayer2.text.CaptionStyleCompat;

public class SubtitleView extends View {
    // Cue.TEXT_SIZE_TYPE_ABSOLUTE: the text size is in pixels.
    private static final int TEXT_SIZE_TYPE_ABSOLUTE = 2;

    // For tests: the text size type (0 fractional, 2 absolute pixels) and the size in that unit.
    public int textSizeType;
    public float textSize;
    public CaptionStyleCompat style;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
        invalidate();
    }

    // A fixed text size in the given TypedValue unit.
    public void setFixedTextSize(int unit, float size) {
        textSizeType = TEXT_SIZE_TYPE_ABSOLUTE;
        textSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        invalidate();
    }
}
