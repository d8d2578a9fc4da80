// Stand-in for ExoPlayer 2.9's Timeline (obfuscated d.g.b.a.h0): either empty or one window
// whose only property is whether it can be seeked.
package d.g.b.a;

public class h0 {
    private final boolean hasWindow;
    private final boolean seekable;

    // The empty timeline.
    public h0() {
        this.hasWindow = false;
        this.seekable = false;
    }

    // A timeline with one window.
    public h0(boolean seekable) {
        this.hasWindow = true;
        this.seekable = seekable;
    }

    // isEmpty()
    public boolean p() {
        return !hasWindow;
    }

    // getWindow(windowIndex, window): fills the given window and returns it.
    public Window m(int windowIndex, Window window) {
        if (!hasWindow || windowIndex != 0) {
            throw new IndexOutOfBoundsException("window " + windowIndex);
        }
        window.b = seekable;
        return window;
    }

    // Timeline.Window. The app never names this type, only reads its field b.
    public static final class Window {
        // isSeekable
        public boolean b;
    }
}
