package app.screens;

import app.adapter.SubtitleStorage;

import com.android.volley.Response;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import java.nio.charset.StandardCharsets;

/** Response listener that stores the downloaded subtitle text in both
 * subtitle locations and then starts playback. */
public final class VideoUrlResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        String shiftedText = Anandavigrahaya_VideoPlayerActivity_AA.shiftSubtitles(response);
        // The played file gets the shifted text and the kept copy the text as fetched (the
        // response holds the file's bytes as ISO-8859-1 chars), so a later load shifts it once.
        // subtitleText is set before startPlayback so playback starts with it.
        Anandavigrahaya_VideoPlayerActivity_AA.saveSubtitleFile(Anandavigrahaya_VideoPlayerActivity_AA.subtitleFile, shiftedText);
        Anandavigrahaya_VideoPlayerActivity_AA.saveSubtitleFile(SubtitleStorage.subtitlePath,
                new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        Anandavigrahaya_VideoPlayerActivity_AA.subtitleText = shiftedText;
        Anandavigrahaya_VideoPlayerActivity_AA.startPlayback();
    }
}
