package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

public class VideoPlayerTask extends i.a.a.c_2 {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;
    public final String sourceText;
    public final String targetText;

    public VideoPlayerTask(Anandavigrahaya_VideoPlayerActivity_AA activity, String sourceText, String targetText) {
        super();
        this.activity = activity;
        this.sourceText = sourceText;
        this.targetText = targetText;
    }
}
