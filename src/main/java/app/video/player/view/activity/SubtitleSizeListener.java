/*
 * Maps the subtitle size radio group's choice onto the player activity. It writes the pixel size
 * into the activity's subtitleSize field, rescales the shared static cast subtitle style to match,
 * and then asks the activity to apply the style again so the change shows at once.
 */
package app.video.player.view.activity;

import android.widget.RadioGroup;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

/**
 * The subtitle size choice: small 20 px, medium 30 px (the player's default), large 40 px.
 */
public class SubtitleSizeListener implements RadioGroup.OnCheckedChangeListener {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public SubtitleSizeListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than small or large falls to 30, so medium needs no case of its own.
        switch (checkedId) {
            case R.id.rdb_size_small:
                activity.subtitleSize = 20;
                break;
            case R.id.rdb_size_large:
                activity.subtitleSize = 40;
                break;
            default:
                activity.subtitleSize = 30;
                break;
        }
        // The cast style's scale follows: 1.7 goes with the default 30 px
        Anandavigrahaya_VideoPlayerActivity_AA.subtitleStyle.setFontScale(activity.subtitleSize * 1.7F / 30);
        activity.applySubtitleStyle();
    }
}
