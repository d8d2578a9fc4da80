// Stand-in for Google Cast's TextTrackStyle: with no receiver to draw captions, it keeps nothing.
package com.google.android.gms.cast;

/**
 * Stores nothing and has no getters, unlike Cast's class.
 */
public final class TextTrackStyle {
    public void setFontScale(float fontScale) {
    }

    public void setBackgroundColor(int backgroundColor) {
    }
}
