// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK, not served).
// No ad server can be had, so every load answers "no fill": on a later turn of the main looper the
// listener set at that time (every caller sets it after loadAd) gets onAdFailedToLoad(3).
// show() has nothing to show and does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Lacks the SDK's isLoaded(); setAdUnitId keeps nothing, where the SDK needs the id before loadAd.
 */
public final class InterstitialAd {
    /** AdRequest.ERROR_CODE_NO_FILL in the real SDK. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
    }
}
