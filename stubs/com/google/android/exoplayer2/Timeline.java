// Stand-in for ExoPlayer 2.9's Timeline: either empty or one window whose only property is
// whether it can be seeked.
package com.google.android.exoplayer2;

/**
 * Unlike ExoPlayer's abstract Timeline, it can be made directly, with at most one window.
 */
public class Timeline {
    private final boolean hasWindow;
    private final boolean seekable;

    // The empty timeline.
    public Timeline() {
        this.hasWindow = false;
        this.seekable = false;
    }

    // A timeline with one window.
    public Timeline(boolean seekable) {
        this.hasWindow = true;
        this.seekable = seekable;
    }

    public boolean isEmpty() {
        return !hasWindow;
    }

    // Fills the given window and returns it.
    public Window getWindow(int windowIndex, Window window) {
        if (!hasWindow || windowIndex != 0) {
            throw new IndexOutOfBoundsException("window " + windowIndex);
        }
        window.isSeekable = seekable;
        return window;
    }

    // Timeline.Window: only whether it can be seeked.
    public static final class Window {
        public boolean isSeekable;
    }
}
