// Stand-in for Google Cast's TextTrackStyle: keeps the font scale and background color set on it.
package com.google.android.gms.cast;

public final class TextTrackStyle {
    private float fontScale = 1.0f;
    private int backgroundColor;

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
