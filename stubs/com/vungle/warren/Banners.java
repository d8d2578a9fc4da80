// Stand-in for com.vungle.warren.Banners (Vungle SDK, not served). No ad server can be had, so
// every banner load answers "no fill": the callback gets onError on a later turn of the main
// looper; canPlayAd answers false and getBanner has no banner to give (null).
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

public final class Banners {
    /** VungleException.NO_SERVE in the real SDK: no ad available for the placement. */
    private static final int NO_SERVE = 1;

    private Banners() {
    }

    /**
     * Never checks that Vungle.init ran, and ignores adSize; Vungle's loadBanner reports an error
     * before initialisation.
     */
    public static void loadBanner(final String placementId, AdConfig.AdSize adSize,
            final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(placementId, new VungleException(NO_SERVE));
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize adSize) {
        return false;
    }

    public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize,
            PlayAdCallback playAdCallback) {
        return null;
    }
}
