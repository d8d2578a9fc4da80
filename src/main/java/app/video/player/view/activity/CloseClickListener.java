package app.video.player.view.activity;

import android.view.View;
import android.view.ViewGroup;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

/**
 * The subtitle panel's close button: hides the panel and gives the focus back to the player.
 */
public class CloseClickListener implements View.OnClickListener {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public CloseClickListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Anandavigrahaya_VideoPlayerActivity_AA.subtitlePanel.hide();
        Anandavigrahaya_VideoPlayerActivity_AA.playerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        Anandavigrahaya_VideoPlayerActivity_AA.playerView.setFocusable(true);
        Anandavigrahaya_VideoPlayerActivity_AA.playerView.setFocusableInTouchMode(true);
        Anandavigrahaya_VideoPlayerActivity_AA.playerView.requestFocus();
    }
}
