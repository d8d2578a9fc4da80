package app.screens;

import app.adapter.SubtitleStorage;

import com.android.volley.Response;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

/** Response listener that stores the downloaded subtitle text in both
 * subtitle locations and then starts playback. */
public final class VideoUrlResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        String responsevtt = Anandavigrahaya_VideoPlayerActivity_AA.shiftSubtitles(response);
        String subtitlePath = Anandavigrahaya_VideoPlayerActivity_AA.subtitleFile;
        // Both files get the shifted text, and subtitleText is set before startPlayback so
        // playback starts with it.
        Anandavigrahaya_VideoPlayerActivity_AA.saveSubtitleFile(subtitlePath, responsevtt);
        Anandavigrahaya_VideoPlayerActivity_AA.saveSubtitleFile(SubtitleStorage.subtitlePath, responsevtt);
        Anandavigrahaya_VideoPlayerActivity_AA.subtitleText = responsevtt;
        Anandavigrahaya_VideoPlayerActivity_AA.startPlayback();
    }
}
