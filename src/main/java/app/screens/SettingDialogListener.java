package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SettingActivity_AA;

public class SettingDialogListener implements d.a.a.g_2.i_2 {
    public final Anandavigrahaya_SettingActivity_AA settingActivity;

    public SettingDialogListener(Anandavigrahaya_SettingActivity_AA settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void a(d.a.a.g_2 dialog, d.a.a.b_2 button) {
        dialog.dismiss();
    }
}
