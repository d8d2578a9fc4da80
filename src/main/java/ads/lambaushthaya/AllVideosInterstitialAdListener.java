/*
 * Handles the interstitial for the all-videos screen. When the Facebook interstitial loads it is
 * shown at once and the screen's progress indicator is hidden. When it fails, an AdMob
 * interstitial is requested. If that loads, it is shown and the shared interstitialCounter in
 * AdConfig2 is reset to zero. If AdMob also fails, a Vungle interstitial is loaded and played, but
 * only when the Vungle SDK reports that it is initialized. Each of the three outcomes (Facebook
 * loaded, AdMob loaded, AdMob failed) hides the progress indicator.
 */
package ads.lambaushthaya;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_AllVideoActivity_LL;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import ads.kundaline.AdConfig2;

public class AllVideosInterstitialAdListener implements InterstitialAdListener {

    /**
     * Screen whose progress indicator is hidden when an ad appears or a fallback gives up.
     */
    public final Lambaushthaya_AllVideoActivity_LL activity;
    /**
     * Facebook interstitial shown on load; the callback's Ad argument is not checked against it.
     */
    public final InterstitialAd interstitialAd;

    public AllVideosInterstitialAdListener(Lambaushthaya_AllVideoActivity_LL activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Fallback entry: each Facebook failure builds a new AdMob interstitial with the application
     * context and the shared ad unit id.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        //implemented two level ads mechanism Admob and then Vungle
        final com.google.android.gms.ads.InterstitialAd admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity.getApplicationContext());
        admobInterstitial.setAdUnitId(AdConfig2.admobInterstitialId);
        // A plain request, without the test-device marking that the banner listeners use.
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown as soon as it loads; there is no separate trigger for showing it.
                admobInterstitial.show();
                // The shared counter is reset only on this AdMob path; the Facebook success path
                // leaves it as it was.
                AdConfig2.interstitialCounter = 0;
                activity.hideProgress();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Progress is hidden before the Vungle attempt, so the screen does not wait on it.
                // The Vungle callbacks below hide it again.
                activity.hideProgress();
                // If Vungle is not initialized, the chain ends here and no interstitial appears.
                if (Vungle.isInitialized()) {
                    Vungle.loadAd(AdConfig2.vungleInterstitialId, new LoadAdCallback() {
                        @Override
                        public void onAdLoad(String placementId) {
                            // Plays only when canPlayAd confirms the loaded placement; no play
                            // options are passed.
                            if (Vungle.canPlayAd(placementId)) {
                                Vungle.playAd(placementId, null, new PlayAdCallback() {
                                    @Override
                                    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                                        // Ending the ad or failing to play it both hide progress.
                                        // The other play events are ignored.
                                        activity.hideProgress();
                                    }

                                    @Override
                                    public void onAdEnd(String placementId) {

                                    }

                                    @Override
                                    public void onAdStart(String placementId) {

                                    }

                                    @Override
                                    public void onAdClick(String placementId) {

                                    }

                                    @Override
                                    public void onAdLeftApplication(String placementId) {

                                    }

                                    @Override
                                    public void onAdRewarded(String placementId) {

                                    }

                                    @Override
                                    public void onError(String placementId, VungleException exception) {
                                        activity.hideProgress();
                                    }
                                });
                            }
                        }

                        // A Vungle load error ends the chain with no ad shown; progress was
                        // already hidden above.
                        @Override
                        public void onError(String placementId, VungleException exception) {

                        }
                    });
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    /**
     * Shows the Facebook interstitial at once and then hides progress; interstitialCounter is not
     * touched here.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
        activity.hideProgress();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
