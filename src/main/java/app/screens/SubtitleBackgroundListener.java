/*
 * Switches the subtitle background between opaque black and fully transparent when a compound
 * button changes state. It updates both the activity's subtitleColor field and the shared static
 * cast text-track style, then calls applySubtitleStyle to redraw.
 */
package app.screens;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;
import com.google.android.gms.cast.TextTrackStyle;

public class SubtitleBackgroundListener implements CompoundButton.OnCheckedChangeListener {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public SubtitleBackgroundListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.subtitleColor = Color.BLACK;
            Anandavigrahaya_VideoPlayerActivity_AA.subtitleStyle.setBackgroundColor(Color.BLACK);
        } else {
            activity.subtitleColor = Color.TRANSPARENT;
            // "#00000000" parses to alpha zero, the same colour as the Color.TRANSPARENT stored in
            // the field above.
            Anandavigrahaya_VideoPlayerActivity_AA.subtitleStyle.setBackgroundColor(Color.parseColor("#00000000"));
        }
        activity.applySubtitleStyle();
    }
}
