// Stand-in for ExoPlayer 2.9's SimpleExoPlayerView: a FrameLayout holding a SubtitleView; no
// video surface and no controller widgets. It keeps its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.g.b.a.g0;

public class SimpleExoPlayerView extends FrameLayout {
    private final SubtitleView subtitleView;
    private g0 player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        subtitleView = new SubtitleView(context);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(g0 player) {
        this.player = player;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    // shouldShowControllerIndefinitely(): while nothing plays (no player, idle, ended or paused).
    public boolean l() {
        return player == null || player.playbackState == 1 || player.playbackState == 4
                || !player.playWhenReady;
    }

    // showController(showIndefinitely)
    public void m(boolean showIndefinitely) {
    }
}
