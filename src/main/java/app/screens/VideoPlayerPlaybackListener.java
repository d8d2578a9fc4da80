package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

/** Callback that forwards to the video player screen's stopSharingFor. */
public class VideoPlayerPlaybackListener implements d.a.a.g_2.i_2 {

    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public VideoPlayerPlaybackListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    /**
     * Both arguments are ignored; every call stops sharing for the activity given to the
     * constructor.
     */
    @Override
    public void a(d.a.a.g_2 dialog, d.a.a.b_2 action) {
        Anandavigrahaya_VideoPlayerActivity_AA.stopSharingFor(activity);
    }
}
