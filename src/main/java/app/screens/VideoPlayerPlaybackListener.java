/*
 * Calls the player activity's static stopSharingFor with the held activity when the dialog button
 * this callback is attached to is pressed. The dialog and the action are ignored, so the same
 * thing happens whichever button it is set on.
 */
package app.screens;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

/** Callback that forwards to the video player screen's stopSharingFor. */
public class VideoPlayerPlaybackListener implements MaterialDialog.SingleButtonCallback {

    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public VideoPlayerPlaybackListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        Anandavigrahaya_VideoPlayerActivity_AA.stopSharingFor(activity);
    }
}
