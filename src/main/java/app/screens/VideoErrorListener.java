package app.screens;

import android.view.View;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import app.dialogs.SubtitleDialog;

public class VideoErrorListener implements d.b.c.p.a_2 {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public VideoErrorListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b.c.t error) {
        SubtitleDialog.emptyView.setVisibility(View.VISIBLE);
        SubtitleDialog.progressBar.setVisibility(View.INVISIBLE);
    }
}
