/*
 * Button callback for a Material dialog on the settings screen; whichever button fires it, it
 * simply closes the dialog that was clicked.
 */
package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SettingActivity_AA;
import com.afollestad.materialdialogs.MaterialDialog;

public class SettingDialogListener implements MaterialDialog.SingleButtonCallback {
    public final Anandavigrahaya_SettingActivity_AA settingActivity;

    public SettingDialogListener(Anandavigrahaya_SettingActivity_AA settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction button) {
        // Dismisses the dialog passed in, not a stored one, so one instance can serve any dialog.
        dialog.dismiss();
    }
}
