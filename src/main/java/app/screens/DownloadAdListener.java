/*
 * Shows a full-screen ad for the download screen, falling back from one ad network to the next.
 * When the Facebook Audience Network interstitial handed in loads, it is shown at once. When it
 * reports an error, a Google AdMob interstitial is requested instead. If that also fails, a Vungle
 * placement is loaded and played, but only when the Vungle SDK is already initialized. Each
 * success or final failure calls hideProgress on the shared download activity, so its loading
 * indicator is cleared whichever network ends the chain.
 */
package app.screens;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DownloadActivity_AA;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import ads.kundaline.AdConfig2;

public class DownloadAdListener implements InterstitialAdListener {
    /**
     * Owns the progress indicator that every final branch hides, and supplies the application
     * context for the AdMob fallback.
     */
    public final Anandavigrahaya_DownloadActivity_AA downloadActivity;
    /**
     * The Facebook interstitial this listener is attached to; onAdLoaded shows it, so it must be
     * the same instance that was loaded.
     */
    public final InterstitialAd interstitialAd;

    public DownloadAdListener(Anandavigrahaya_DownloadActivity_AA downloadActivity, InterstitialAd interstitialAd) {
        this.downloadActivity = downloadActivity;
        this.interstitialAd = interstitialAd;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown first and the indicator hidden after, so the screen is never left bare
        // between the two.
        interstitialAd.show();
        downloadActivity.hideProgress();
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {
        // The fallback ad is built from the application context, not from the activity itself.
        final com.google.android.gms.ads.InterstitialAd adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(
                downloadActivity.getApplicationContext());
        adMobInterstitial.setAdUnitId(AdConfig2.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        // The listener is set after loadAd is called; results still arrive later through the
        // callbacks defined here.
        adMobInterstitial.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Progress is hidden as soon as AdMob fails, before Vungle is tried, so clearing
                // the indicator never waits on Vungle.
                downloadActivity.hideProgress();
                // If Vungle was never initialized, the chain stops here and no ad is shown.
                if(Vungle.isInitialized()){
                    Vungle.loadAd(AdConfig2.vungleInterstitialId, new LoadAdCallback() {
                        @Override
                        public void onAdLoad(String id) {
                            // A placement can finish loading and still not be playable; in that
                            // case nothing plays.
                            if(Vungle.canPlayAd(id)){
                                Vungle.playAd(id, null, new PlayAdCallback() {
                                    @Override
                                    public void onAdStart(String id) {}

                                    @Override
                                    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                                        // Hides progress again when the Vungle ad ends or fails to
                                        // play; this runs after the hide already done in
                                        // onAdFailedToLoad.
                                        downloadActivity.hideProgress();
                                    }

                                    @Override
                                    public void onAdEnd(String id) {}

                                    @Override
                                    public void onError(String id, VungleException e) {
                                        downloadActivity.hideProgress();
                                    }

                                    @Override
                                    public void onAdRewarded(String id) {}

                                    @Override
                                    public void onAdLeftApplication(String id) {}

                                    @Override
                                    public void onAdClick(String id) {}
                                });
                            }
                        }

                        @Override
                        public void onError(String id, VungleException e) {}
                    });
                }
            }

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdLoaded() {
                adMobInterstitial.show();
                // Only the AdMob path resets the shared interstitialCounter in AdConfig2; the
                // Facebook and Vungle paths leave it unchanged.
                AdConfig2.interstitialCounter = 0;
                downloadActivity.hideProgress();
            }
        });
    }
}
