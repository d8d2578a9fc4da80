// Stand-in for com.vungle.warren.Vungle (Vungle SDK, not served). init records that the SDK is
// initialised and calls onSuccess on a later turn of the main looper. No ad server can be had, so
// every load answers "no fill" (onError on a later turn of the main looper) and canPlayAd answers
// false. playAd does nothing: it is called only from onAdLoad once canPlayAd agrees, and neither
// happens here.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

public final class Vungle {
    /** VungleException.NO_SERVE in the real SDK: no ad available for the placement. */
    private static final int NO_SERVE = 1;

    private static volatile boolean initialized;

    private Vungle() {
    }

    public static void init(String appId, Context context, final InitCallback callback) {
        // Set before onSuccess runs, so isInitialized is true at once; Vungle's turns true only
        // when initialisation finishes.
        initialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(placementId, new VungleException(NO_SERVE));
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    /**
     * Calls no callback; Vungle's playAd reports onError when no ad can play.
     */
    public static void playAd(String placementId, AdConfig settings, PlayAdCallback callback) {
    }
}
