// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served): a banner view.
// No ad server can be had, so every load answers "no fill": on a later turn of the main looper the
// listener set at that time (callers may set it after loadAd) gets onAdFailedToLoad(3). After
// destroy() nothing more is delivered.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** AdRequest.ERROR_CODE_NO_FILL in the real SDK. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Dropped; the SDK's AdView throws IllegalStateException at loadAd when the ad unit id or size
     * is unset.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (!destroyed && listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
