/*
 * Shows a full-screen ad for the history screen, falling back from Facebook to AdMob to Vungle. A
 * Facebook load shows the ad at once. A Facebook error starts an AdMob interstitial, and an AdMob
 * failure loads and plays a Vungle placement if the Vungle SDK is initialized. Each branch calls
 * the screen's hideProgressOverlay, so the overlay is removed whichever network answers.
 */
package app.screens;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HistoryActivity_AA;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import ads.kundaline.AdConfig2;

/**
 * Holds the Facebook ad and the screen whose overlay it hides; both are fixed at construction.
 */
public class InterstitialLoadListener implements InterstitialAdListener {
    public final InterstitialAd interstitialAd;
    public final Anandavigrahaya_HistoryActivity_AA activity;

    public InterstitialLoadListener(Anandavigrahaya_HistoryActivity_AA activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown as soon as it loads and the overlay is hidden right after. Dismissal
        // triggers nothing.
        interstitialAd.show();
        activity.hideProgressOverlay();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Each Facebook error builds a new AdMob interstitial on the application context. No field
        // keeps it; only the listener below refers to it.
        final com.google.android.gms.ads.InterstitialAd adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(
                activity.getApplicationContext());
        adMobInterstitial.setAdUnitId(AdConfig2.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The overlay is hidden before the Vungle attempt, so the screen is usable while
                // Vungle loads. The hide calls in the Vungle callbacks repeat this.
                activity.hideProgressOverlay();

                // Without an initialized Vungle SDK, the chain ends here with no ad.
                if (Vungle.isInitialized()) {
                    Vungle.loadAd(AdConfig2.vungleInterstitialId, new LoadAdCallback() {
                        @Override
                        public void onAdLoad(String placementId) {
                            // If the loaded placement cannot play, nothing is shown.
                            if (Vungle.canPlayAd(placementId)) {
                                Vungle.playAd(placementId, null, new PlayAdCallback() {
                                    @Override
                                    public void onAdStart(String placementId) {
                                    }

                                    @Override
                                    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                                        activity.hideProgressOverlay();
                                    }

                                    @Override
                                    public void onAdEnd(String placementId) {
                                    }

                                    @Override
                                    public void onError(String placementId, VungleException e) {
                                        activity.hideProgressOverlay();
                                    }

                                    @Override
                                    public void onAdRewarded(String placementId) {
                                    }

                                    @Override
                                    public void onAdLeftApplication(String placementId) {
                                    }

                                    @Override
                                    public void onAdClick(String placementId) {
                                    }
                                });
                            }
                        }

                        // A Vungle load error is ignored, because the overlay was already hidden
                        // above.
                        @Override
                        public void onError(String placementId, VungleException e) {
                        }
                    });
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                adMobInterstitial.show();
                // The shared interstitial counter is reset only when an AdMob ad shows, not after
                // a Facebook or Vungle ad.
                AdConfig2.interstitialCounter = 0;
                activity.hideProgressOverlay();
            }
        });
    }
}
