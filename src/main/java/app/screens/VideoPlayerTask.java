/*
 * Holds a video player activity together with a source text and a target text, all fixed at
 * construction; the class has no behavior of its own.
 */
package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

public class VideoPlayerTask {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;
    public final String sourceText;
    public final String targetText;

    public VideoPlayerTask(Anandavigrahaya_VideoPlayerActivity_AA activity, String sourceText, String targetText) {
        this.activity = activity;
        this.sourceText = sourceText;
        this.targetText = targetText;
    }
}
