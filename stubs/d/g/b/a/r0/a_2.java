// Stand-in for ExoPlayer 2.9's CaptionStyleCompat (obfuscated d.g.b.a.r0.a_2): keeps the
// background color and typeface it was made with.
package d.g.b.a.r0;

import android.graphics.Typeface;

public final class a_2 {
    public final int backgroundColor;
    public final Typeface typeface;

    public a_2(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor,
            Typeface typeface) {
        this.backgroundColor = backgroundColor;
        this.typeface = typeface;
    }
}
