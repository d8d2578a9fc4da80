package app.video.player.ui;

import android.view.View;

/**
 * Shows and hides the player's subtitle panel.
 */
public class SubtitlePanel {
    public final View view;

    public SubtitlePanel(View view) {
        this.view = view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hidden but still laid out, so the panel's pages and their lists exist before it first
     * opens.
     */
    public void hide() {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * The panel's starting state: hidden.
     */
    public void reset() {
        hide();
    }
}
