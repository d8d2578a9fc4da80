/*
 * Applies a subtitle picked from the subtitle list. It records the picked position, then writes
 * the choice into static fields of the subtitle adapters and the player activity. After that it
 * loads the subtitle file, saves the choice to preferences and returns focus to the player view.
 */
package app.adapter;

import android.os.Handler;

import app.events.IndexCallback;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import app.model.SubtitleInfo;
import subtitle.model.SubtitleTrack;

public class SubtitleSelectListener implements IndexCallback {

    public final SubtitleAdapter adapter;
    public final SubtitleInfo subtitle;
    public final SubtitleTrack track;

    public SubtitleSelectListener(SubtitleAdapter adapter, SubtitleInfo subtitle, SubtitleTrack track) {
        this.adapter = adapter;
        this.subtitle = subtitle;
        this.track = track;
    }

    @Override
    public void onItemClick(int idx) {

        // The panel is hidden at once; everything else runs 500 ms later.
        Anandavigrahaya_VideoPlayerActivity_AA.subtitlePanel.hide();
        adapter.selectedPosition = idx;
        // new Handler() uses the looper of the calling thread, so the delayed work runs on the
        // same thread that handled the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SubtitleAdapter.selectedLanguageType = subtitle.languageType;
                Anandavigrahaya_VideoPlayerActivity_AA.playerView.setFocusable(true);
                Anandavigrahaya_VideoPlayerActivity_AA.playerView.setFocusableInTouchMode(true);
                Anandavigrahaya_VideoPlayerActivity_AA.progressDialog.setMessage("Loading Subtitle ...");
                Anandavigrahaya_VideoPlayerActivity_AA.progressDialog.show();

                // Rebinds every row after selectedPosition and selectedLanguageType have changed.
                adapter.notifyDataSetChanged();

                // For non-movie content the display title becomes the video title, " ::: " and the
                // movie name.
                if (!Anandavigrahaya_VideoPlayerActivity_AA.isMovie) {
                    Anandavigrahaya_VideoPlayerActivity_AA.displayTitle = Anandavigrahaya_VideoPlayerActivity_AA.videoTitle + " ::: "
                            + Anandavigrahaya_VideoPlayerActivity_AA.movieName;
                }
                OnlineSubtitleAdapter.selectedFileName = subtitle.fileName;
                SubtitleAdapter.selectedRating = subtitle.languageRating;

                // Takes the first two characters of the track title, so "English" gives "En"; a
                // title shorter than two characters throws StringIndexOutOfBoundsException.
                Anandavigrahaya_VideoPlayerActivity_AA.languagePrefix = track.title.substring(0, 2);
                Anandavigrahaya_VideoPlayerActivity_AA.subtitlesButton.setText(Anandavigrahaya_VideoPlayerActivity_AA.languagePrefix);
                Anandavigrahaya_VideoPlayerActivity_AA.subtitleCheckBox.setChecked(true);

                Anandavigrahaya_VideoPlayerActivity_AA.loadSubtitleUrl(subtitle.fileName);
                // commit() writes these six values synchronously on this thread before focus moves
                // back to the player.
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.putString("alias", subtitle.alias);
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.putString("filename", subtitle.fileName);
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.putString("languagetype", subtitle.languageType);
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.putString("languagerating", subtitle.languageRating);
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.putString("title", track.title);
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.putString("displaysub", "yes");
                Anandavigrahaya_VideoPlayerActivity_AA.prefsEditor.commit();
                Anandavigrahaya_VideoPlayerActivity_AA.playerView.requestFocus();
            }
        }, 500);
    }
}
