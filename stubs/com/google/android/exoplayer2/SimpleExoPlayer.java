// Stand-in for ExoPlayer 2.9's SimpleExoPlayer: no decoding here. It keeps the player's state
// (play-when-ready, playback state, window, position, repeat mode, released, the prepared source
// and a timeline) and calls its listeners as a player does: prepare reports buffering at once and
// ready on a later turn of the player's looper.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {
    // Scratch window for isCurrentWindowSeekable (BasePlayer.window).
    private final Timeline.Window window = new Timeline.Window();
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private int repeatMode = REPEAT_MODE_OFF;

    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    public int windowIndex;
    public long positionMs;
    public boolean released;
    // The last source given to prepare().
    public MediaSource preparedSource;
    // Whether the window of the next or current timeline can be seeked.
    public boolean seekable = true;

    private Timeline timeline = new Timeline();
    private final Handler handler;
    // Bumped whenever a pending "ready" must not be delivered any more.
    private int generation;

    // Made through ExoPlayerFactory.newSimpleInstance, as in ExoPlayer.
    protected SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl, Object drmSessionManager,
            BandwidthMeter bandwidthMeter, AnalyticsCollector.Factory analyticsCollectorFactory, Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public long getCurrentPosition() {
        // The position moves only by seekTo, prepare and advance, while ExoPlayer's grows during
        // playback.
        return positionMs;
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isSeekable;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (Player.EventListener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    // A negative position (C.TIME_UNSET) means the start.
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0L, positionMs);
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        if (playbackState == STATE_BUFFERING || playbackState == STATE_READY) {
            startBuffering();
        } else {
            // When idle or ended, onSeekProcessed comes within this call; ExoPlayer sends it
            // later, once its playback thread has taken the seek.
            for (Player.EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        }
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        preparedSource = mediaSource;
        // A released player can be prepared again here, while a released ExoPlayer must not be
        // used any more.
        released = false;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0L;
        }
        // The one-window timeline is made at once; ExoPlayer gets it from the source later, on its
        // playback thread.
        timeline = new Timeline(seekable);
        setState(STATE_BUFFERING);
        for (Player.EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
        }
        postReady(false);
    }

    // The state becomes idle; timeline and position stay readable.
    @Override
    public void release() {
        released = true;
        generation++;
        playbackState = STATE_IDLE;
    }

    // For tests: playback moves on by the given time.
    public void advance(long ms) {
        positionMs += ms;
    }

    // For tests: the player fails as it would on a broken stream.
    public void fireError(ExoPlaybackException error) {
        generation++;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setState(STATE_IDLE);
    }

    // For tests: makes the window (non-)seekable, now and for later prepares.
    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
        if (!timeline.isEmpty()) {
            timeline = new Timeline(seekable);
            for (Player.EventListener listener : listeners) {
                listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_DYNAMIC);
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
                    for (Player.EventListener listener : listeners) {
                        listener.onSeekProcessed();
                    }
                }
                // The state never goes on to STATE_ENDED here, as no media plays to its end.
                setState(STATE_READY);
            }
        });
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
