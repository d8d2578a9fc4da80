// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served): every
// callback is concrete and empty, so callers override only what they need and may call super.
package com.google.android.gms.ads;

/**
 * The SDK's class also has onAdClicked and onAdImpression.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
