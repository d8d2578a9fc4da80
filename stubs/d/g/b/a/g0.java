// Stand-in for ExoPlayer 2.9's SimpleExoPlayer (obfuscated d.g.b.a.g0): no decoding here. It
// keeps the player's state (play-when-ready, playback state, window, position, repeat mode,
// released, the prepared source and a timeline) and calls its listeners as a player does:
// prepare reports buffering at once and ready on a later turn of the player's looper.
package d.g.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

public class g0 implements a0 {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;

    // Scratch window the app passes to h0.m (BasePlayer.window).
    public final h0.Window a = new h0.Window();
    // The inner player: listeners and repeat mode.
    public final Impl c = new Impl();

    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    public int windowIndex;
    public long positionMs;
    public boolean released;
    // The last source given to D().
    public d.g.b.a.q0.w preparedSource;
    // Whether the window of the next or current timeline can be seeked.
    public boolean seekable = true;

    private h0 timeline = new h0();
    private final Handler handler;
    // Bumped whenever a pending "ready" must not be delivered any more.
    private int generation;

    public g0(Context context, i_2 renderersFactory, d.g.b.a.s0.c_2 trackSelector, g_2 loadControl,
            Object drmSessionManager, d.g.b.a.u0.e_2 bandwidthMeter,
            d.g.b.a.i0.a_2.a_3 analyticsCollectorFactory, Looper looper) {
        this.handler = new Handler(looper);
    }

    // getCurrentWindowIndex()
    public int m() {
        return windowIndex;
    }

    // getCurrentTimeline()
    public h0 u() {
        return timeline;
    }

    // getCurrentPosition()
    public long A() {
        return positionMs;
    }

    // setPlayWhenReady(playWhenReady)
    public void n(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (a0.a_2 listener : c.h) {
            listener.u(playWhenReady, playbackState);
        }
    }

    // seekTo(windowIndex, positionMs); a negative position (C.TIME_UNSET) means the start.
    public void f(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0L, positionMs);
        for (a0.a_2 listener : c.h) {
            listener.g(1);
        }
        if (playbackState == STATE_BUFFERING || playbackState == STATE_READY) {
            startBuffering();
        } else {
            for (a0.a_2 listener : c.h) {
                listener.a();
            }
        }
    }

    // prepare(mediaSource, resetPosition, resetState)
    public void D(d.g.b.a.q0.w mediaSource, boolean resetPosition, boolean resetState) {
        preparedSource = mediaSource;
        released = false;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0L;
        }
        timeline = new h0(seekable);
        setState(STATE_BUFFERING);
        for (a0.a_2 listener : c.h) {
            listener.x(timeline, null, 0);
        }
        postReady(false);
    }

    // release(): the state becomes idle; timeline and position stay readable.
    public void E() {
        released = true;
        generation++;
        playbackState = STATE_IDLE;
    }

    // verifyApplicationThread()
    public void L() {
    }

    // For tests: playback moves on by the given time.
    public void advance(long ms) {
        positionMs += ms;
    }

    // For tests: the player fails as it would on a broken stream.
    public void fireError(j_2 error) {
        generation++;
        for (a0.a_2 listener : c.h) {
            listener.k(error);
        }
        setState(STATE_IDLE);
    }

    // For tests: makes the window (non-)seekable, now and for later prepares.
    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
        if (!timeline.p()) {
            timeline = new h0(seekable);
            for (a0.a_2 listener : c.h) {
                listener.x(timeline, null, 2);
            }
        }
    }

    private void startBuffering() {
        setState(STATE_BUFFERING);
        postReady(true);
    }

    private void postReady(final boolean afterSeek) {
        final int expected = ++generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (expected != generation || released) {
                    return;
                }
                if (afterSeek) {
                    for (a0.a_2 listener : c.h) {
                        listener.a();
                    }
                }
                setState(STATE_READY);
            }
        });
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (a0.a_2 listener : c.h) {
            listener.u(playWhenReady, state);
        }
    }

    // ExoPlayerImpl as the app reaches it through field c. The app never names this type.
    public static final class Impl {
        // The listeners (addListener is h.add).
        public final CopyOnWriteArraySet<a0.a_2> h = new CopyOnWriteArraySet<>();
        public int repeatMode;

        // setRepeatMode(repeatMode)
        public void a(int repeatMode) {
            if (this.repeatMode == repeatMode) {
                return;
            }
            this.repeatMode = repeatMode;
            for (a0.a_2 listener : h) {
                listener.d(repeatMode);
            }
        }
    }
}
