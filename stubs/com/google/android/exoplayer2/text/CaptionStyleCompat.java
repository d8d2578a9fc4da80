// Stand-in for ExoPlayer 2.9's CaptionStyleCompat: keeps the background color and typeface it
// was made with.
package com.google.android.exoplayer2.text;

import android.graphics.Typeface;

public final class CaptionStyleCompat {
    // Edge types.
    public static final int EDGE_TYPE_NONE = 0;
    public static final int EDGE_TYPE_OUTLINE = 1;

    public final int backgroundColor;
    public final Typeface typeface;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType,
            int edgeColor, Typeface typeface) {
        // foregroundColor, windowColor, edgeType and edgeColor are dropped here.
        this.backgroundColor = backgroundColor;
        this.typeface = typeface;
    }
}
