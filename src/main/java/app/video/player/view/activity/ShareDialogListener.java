package app.video.player.view.activity;

import android.content.DialogInterface;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

/**
 * Closing the Wi-Fi share dialog ends the sharing and plays on.
 */
public class ShareDialogListener implements DialogInterface.OnDismissListener {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public ShareDialogListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.stopServers()) {
            Anandavigrahaya_VideoPlayerActivity_AA.player.setPlayWhenReady(true);
        }
    }
}
