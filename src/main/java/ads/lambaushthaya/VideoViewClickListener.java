/*
 * A click listener for the player activity whose onClick does nothing, so taps routed to it have
 * no effect.
 */
package ads.lambaushthaya;

import android.view.View;

import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_VideoViewActivity_LL;

public class VideoViewClickListener implements View.OnClickListener {
    public final Lambaushthaya_VideoViewActivity_LL activity;

    public VideoViewClickListener(Lambaushthaya_VideoViewActivity_LL activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {}
}
