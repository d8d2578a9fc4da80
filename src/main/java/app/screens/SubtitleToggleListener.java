/*
 * Turns subtitles on or off from a compound button in the video player and saves the choice as
 * "yes" or "none" under the "displaysub" preference. It acts only when the activity's alias
 * already equals the static movieAlias; otherwise it just copies movieAlias into alias, so that
 * call only syncs the two and a later call acts. Most of the state it changes is static on the
 * player activity: the preference editor, player view, subtitle button, cast flag and subtitle
 * panel.
 */
package app.screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;
import app.video.player.view.fragment.SubtitleManager;

public class SubtitleToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public SubtitleToggleListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(activity.alias.equals(Anandavigrahaya_VideoPlayerActivity_AA.movieAlias)) {
            if (isChecked) {
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.putString("displaysub", "yes");
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.commit();
                // While subtitleEnabled is false, subtitles are loaded and the list is rebuilt.
                // The flag is set false again below, so every later toggle reloads them as well.
                if (!activity.subtitleEnabled) {
                    SubtitleManager.loadSubtitles();
                    Anandavigrahaya_VideoPlayerActivity_AA.setupSubtitleList();
                }
                Anandavigrahaya_VideoPlayerActivity_AA.playerView.getSubtitleView().setVisibility(View.VISIBLE);
                // The button shows the language prefix while subtitles are on and "CC" while they
                // are off.
                Anandavigrahaya_VideoPlayerActivity_AA.subtitlesButton.setText(Anandavigrahaya_VideoPlayerActivity_AA.languagePrefix);
            } else {
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.putString("displaysub", "none");
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.commit();
                if (!activity.subtitleEnabled) {
                    SubtitleManager.loadSubtitles();
                    Anandavigrahaya_VideoPlayerActivity_AA.setupSubtitleList();
                }
                Anandavigrahaya_VideoPlayerActivity_AA.playerView.getSubtitleView().setVisibility(View.INVISIBLE);
                Anandavigrahaya_VideoPlayerActivity_AA.subtitlesButton.setText("CC");
            }
            activity.subtitleEnabled = false;
            // When casting, the media is reloaded at castPosition so the receiver picks up the new
            // subtitle choice.
            if (Anandavigrahaya_VideoPlayerActivity_AA.castConnected) {
                Anandavigrahaya_VideoPlayerActivity_AA.loadCastMedia(Anandavigrahaya_VideoPlayerActivity_AA.castPosition, true);
            }
            Anandavigrahaya_VideoPlayerActivity_AA.playerView.requestFocus();
            // Hides the subtitle panel and returns focus to the player view so it can take input
            // again.
            Anandavigrahaya_VideoPlayerActivity_AA.subtitlePanel.hide();
            Anandavigrahaya_VideoPlayerActivity_AA.playerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            Anandavigrahaya_VideoPlayerActivity_AA.playerView.setFocusable(true);
            Anandavigrahaya_VideoPlayerActivity_AA.playerView.setFocusableInTouchMode(true);
        } else {
            activity.alias = Anandavigrahaya_VideoPlayerActivity_AA.movieAlias;
        }
    }
}
