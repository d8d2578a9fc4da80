/*
 * Sets the subtitle typeface on the video player activity from the radio button that was checked,
 * then asks the activity to restyle its subtitles.
 */
package app.screens;

import android.graphics.Typeface;
import android.widget.RadioGroup;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

public class FontChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public FontChangeListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // rbn_blesd loads fonts/BLESD.otf from the app assets, while rdb_bold and rdb_normal pick
        // the system bold and default faces.
        if (checkedId != R.id.rbn_blesd)
            switch (checkedId) {

                case R.id.rdb_bold:
                    activity.subtitleTypeface = Typeface.DEFAULT_BOLD;
                    break;

                case R.id.rdb_normal:
                    activity.subtitleTypeface = Typeface.DEFAULT;
                    break;

                // Any other id keeps the previous typeface, but applySubtitleStyle still runs
                // below.
                default:
                    break;
            }
        else
            activity.subtitleTypeface = Typeface.createFromAsset(
                    activity.getAssets(), "fonts/BLESD.otf");
        activity.applySubtitleStyle();

    }
}
