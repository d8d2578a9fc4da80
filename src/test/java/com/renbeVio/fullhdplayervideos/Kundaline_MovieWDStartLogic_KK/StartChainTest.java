/*
 * Checks the start chain: the splash screen, its exit dialog and the second screen. Each test
 * builds one activity, runs the main looper so posted work runs, and reads the intents the
 * activity started. Reading an intent from the shadow consumes it, so the assertions must read
 * intents in the order the activity started them.
 */
package com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_MainActivity_LL;
import com.renbeVio.fullhdplayervideos.R;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.kundaline.AdConfig2;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void splashInitialisesVungleOpensTheLinkAndLeadsToTheSecondScreen() {
        ActivityController<Kundaline_SplashScreen_KK> controller = Robolectric.buildActivity(Kundaline_SplashScreen_KK.class).setup();
        Kundaline_SplashScreen_KK splash = controller.get();
        // Vungle's setup finishes in work posted to the main looper, so it must run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Vungle.isInitialized());

        splash.findViewById(R.id.splash_link).performClick();
        // Consumes the link intent, so the read after the delay sees only the splash's move to the
        // second screen.
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(AdConfig2.linkUrl), link.getData());

        // Advancing the clock by exactly the splash delay makes the delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Kundaline_SplashScreen_KK.SPLASH_DELAY));
        assertEquals(Kundaline_SecondScreen_KK.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitDialogButtonFinishesTheSplash() {
        Kundaline_SplashScreen_KK splash = Robolectric.buildActivity(Kundaline_SplashScreen_KK.class).setup().get();
        // Back shows the exit dialog instead of finishing at once.
        splash.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondScreenRunsBothAdChainsToTheirEndAndOpensTheHdPlayer() {
        Kundaline_SecondScreen_KK screen = Robolectric.buildActivity(Kundaline_SecondScreen_KK.class).setup().get();
        // Lets the banner and native ad chains run to their last fallback before the containers
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // Banner: the Facebook banner, then the AdMob fallback; Vungle found no fill.
        RelativeLayout banner = screen.findViewById(R.id.admobViewContainer);
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(1) == screen.admobAdView);
        // Native: the Facebook banner, then the AdMob medium rectangle.
        RelativeLayout nativeContainer = screen.findViewById(R.id.starApp);
        assertEquals(2, nativeContainer.getChildCount());
        assertTrue(nativeContainer.getChildAt(0) == screen.facebookAdView);

        // Reached only after the ad chains have run, so the click is tested on a fully loaded
        // screen.
        screen.findViewById(R.id.btn_hd_player).performClick();
        assertEquals(Lambaushthaya_MainActivity_LL.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
