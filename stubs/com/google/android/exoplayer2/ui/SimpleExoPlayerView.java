// Stand-in for ExoPlayer 2.9's SimpleExoPlayerView: a FrameLayout holding a SubtitleView; no
// video surface and no controller widgets. It keeps its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class SimpleExoPlayerView extends FrameLayout {
    private final SubtitleView subtitleView;
    private Player player;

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

    public void setPlayer(Player player) {
        // Nothing is attached to the player here, unlike ExoPlayer's view, which listens to it.
        this.player = player;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    // Shows the controller, for good while nothing plays.
    public void showController() {
        showController(shouldShowControllerIndefinitely());
    }

    // While nothing plays: no player, idle, ended or paused.
    private boolean shouldShowControllerIndefinitely() {
        // ExoPlayer's view also requires controllerAutoShow here; this stub has no such setting.
        return player == null || player.getPlaybackState() == Player.STATE_IDLE
                || player.getPlaybackState() == Player.STATE_ENDED || !player.getPlayWhenReady();
    }

    // There are no controller widgets to show.
    private void showController(boolean showIndefinitely) {
    }
}
