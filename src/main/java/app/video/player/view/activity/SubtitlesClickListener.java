/*
 * Handles the subtitle button. The Offline list is rebuilt from the app's saved files before the
 * activity shows its subtitle list, so copies saved since the last open appear in it.
 */
package app.video.player.view.activity;

import android.view.View;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import app.video.player.view.fragment.SubtitleManager;

/**
 * The player's subtitle button: opens the subtitle panel, with the saved subtitles listed anew.
 */
public class SubtitlesClickListener implements View.OnClickListener {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public SubtitlesClickListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SubtitleManager.loadSubtitles();
        activity.showSubtitleList();
    }
}
