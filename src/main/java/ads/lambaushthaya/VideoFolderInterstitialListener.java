/*
 * Shows a Facebook interstitial for the folder screen as soon as it loads. On failure it tries an
 * AdMob interstitial, then a Vungle ad. Each path calls activity.hideProgress so the screen moves
 * on whether or not an ad appears. That happens right after a Facebook or AdMob show, when AdMob
 * fails, and again when a Vungle ad ends or errors. A successful AdMob show also resets the shared
 * AdConfig2.interstitialCounter to 0.
 */
package ads.lambaushthaya;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_VideoFolderActivity_LL;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import ads.kundaline.AdConfig2;

public class VideoFolderInterstitialListener implements InterstitialAdListener {
    public final Lambaushthaya_VideoFolderActivity_LL activity;
    /**
     * This is the Facebook interstitial that onAdLoaded shows. The Ad passed to the callback is
     * not used.
     */
    public final InterstitialAd interstitialAd;

    public VideoFolderInterstitialListener(Lambaushthaya_VideoFolderActivity_LL activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
        // hideProgress runs right after show(), not on dismissal, so the activity moves on
        // while the ad is up.
        activity.hideProgress();
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    // Falls back to an AdMob interstitial, then a Vungle ad.
    @Override
    public void onError(Ad ad, AdError adError) {
        com.google.android.gms.ads.InterstitialAd admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity.getApplicationContext());
        // The unit id comes from AdConfig2 and the ad is built on the application context.
        admobInterstitial.setAdUnitId(AdConfig2.admobInterstitialId);
        // This is a plain request with no test device, unlike the banner fallbacks.
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The activity continues before Vungle is tried. If a Vungle ad then plays,
                // hideProgress runs again when it ends or errors.
                activity.hideProgress();
                // If the Vungle SDK is not initialized, the chain stops here and hideProgress
                // above is its only effect.
                if (Vungle.isInitialized()) {
                    LoadAdCallback loadAdCallback = new LoadAdCallback() {
                        @Override
                        public void onAdLoad(String id) {
                            // The ad is played only if the loaded id is ready, and otherwise
                            // nothing further happens.
                            if (Vungle.canPlayAd(id)) {
                                PlayAdCallback playAdCallback = new PlayAdCallback() {
                                    @Override public void onAdStart(String id) {}
                                    // Only the three-argument onAdEnd calls hideProgress, and the
                                    // one-argument form below is empty.
                                    @Override public void onAdEnd(String id, boolean completed, boolean thirdPartyAdClicked) { activity.hideProgress(); }
                                    @Override public void onAdEnd(String id) {}
                                    @Override public void onAdClick(String id) {}
                                    @Override public void onAdLeftApplication(String id) {}
                                    @Override public void onAdRewarded(String id) {}
                                    @Override public void onError(String id, VungleException exception) { activity.hideProgress(); }
                                };
                                // No AdConfig is passed, so the ad plays without custom settings.
                                Vungle.playAd(id, null, playAdCallback);
                            }
                        }
                        // A Vungle load error ends the chain, since hideProgress has already run
                        // above.
                        @Override public void onError(String id, VungleException exception) {}
                    };
                    Vungle.loadAd(AdConfig2.vungleInterstitialId, loadAdCallback);
                }
            }
            @Override
            public void onAdLoaded() {
                admobInterstitial.show();
                // The shared counter is reset only on this path, when an AdMob interstitial has
                // actually loaded and been shown.
                AdConfig2.interstitialCounter = 0;
                activity.hideProgress();
            }
            @Override public void onAdOpened() {}
            @Override public void onAdLeftApplication() {}
            // Closing the AdMob ad triggers nothing, because the activity was already moved on in
            // onAdLoaded.
            @Override public void onAdClosed() {}
        });
    }
}
