/*
 * Click handler that fires a view intent for the link held in AdConfig2, so the system picks an
 * app that can open it.
 */
package ads.kundaline;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK.Kundaline_SplashScreen_KK;

// Opens the configured link in a viewer app
public class SplashLinkClickListener implements View.OnClickListener {

    public final Kundaline_SplashScreen_KK.StartTask owner;

    public SplashLinkClickListener(Kundaline_SplashScreen_KK.StartTask startTask) {
        this.owner = startTask;
    }

    @Override
    public void onClick(View v) {
        // Launched from the task's activity. The URL is read from the static field on each click,
        // so a later change to linkUrl takes effect.
        owner.activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig2.linkUrl))
        );
    }
}
