/*
 * Vungle initialization callback for the splash screen that reacts to nothing: success, failure
 * and auto-cache notices all go to empty methods.
 */
package ads.kundaline;

import com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK.Kundaline_SplashScreen_KK;
import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

/**
 * Vungle SDK initialization callback; all callbacks are ignored.
 */
public class SplashInitListener implements InitCallback {

    /**
     * The start task argument is accepted but not stored or used.
     */
    public SplashInitListener(Kundaline_SplashScreen_KK.StartTask startTask) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(VungleException exception) {

    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {

    }
}
