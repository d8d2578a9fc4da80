/*
 * Dismiss listener for settings-screen dialogs; onDismiss has an empty body, so closing a dialog
 * that uses it triggers nothing further.
 */
package app.screens;

import android.content.DialogInterface;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SettingActivity_AA;

public class SettingDismissListener implements DialogInterface.OnDismissListener {
    public final Anandavigrahaya_SettingActivity_AA settingActivity;

    public SettingDismissListener(Anandavigrahaya_SettingActivity_AA settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
