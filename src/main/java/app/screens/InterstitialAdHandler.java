/*
 * Reacts to interstitial ad events for the detail screen. A loaded ad is shown at once. Dismissal
 * resumes the screen's flow after a delay and resets the shared interstitial counter, while an
 * error resumes it at once through a separate path without touching the counter. The remaining
 * callbacks do nothing.
 */
package app.screens;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;
import ads.kundaline.AdConfig2;

/**
 * Handles interstitial ad lifecycle callbacks for {@link Anandavigrahaya_DetailNewsActivity_AA}:
 * shows the ad once loaded and continues the activity's flow after dismissal or on error.
 */
public class InterstitialAdHandler implements InterstitialAdListener {

    public final Anandavigrahaya_DetailNewsActivity_AA activity;
    public final InterstitialAd interstitialAd;

    public InterstitialAdHandler(Anandavigrahaya_DetailNewsActivity_AA activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The Handler binds to the calling thread's looper, and the continuation waits
        // adDismissDelay milliseconds, whereas the counter reset below runs immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Anandavigrahaya_DetailNewsActivity_AA.continueAfterAd(InterstitialAdHandler.this.activity);
            }
        }, Anandavigrahaya_DetailNewsActivity_AA.adDismissDelay);
        AdConfig2.interstitialCounter = 0;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors skip both the delay and the counter reset.
        Anandavigrahaya_DetailNewsActivity_AA.continueWithoutAd(this.activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.interstitialAd.show();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
