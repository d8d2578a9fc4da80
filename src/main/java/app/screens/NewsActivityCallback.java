package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;

import app.helper.Callbacks;

public class NewsActivityCallback implements Callbacks.Listener {
    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    public NewsActivityCallback(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }

}
