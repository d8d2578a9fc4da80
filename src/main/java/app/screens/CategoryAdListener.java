/*
 * Shows an interstitial on the category screen by working down a chain of ad networks. The
 * Facebook ad this listener watches is shown as soon as it loads. If it fails, an AdMob
 * interstitial is requested, and if that fails too, a Vungle placement is loaded and played, but
 * only when the Vungle SDK is already initialized. Every outcome that ends the chain calls the
 * activity's hideProgress, so the loading indicator never outlives the attempt. Ad ids and the
 * shared interstitialCounter live in AdConfig2, and only an AdMob show resets the counter.
 */
package app.screens;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_CategoryActivity_AA;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import ads.kundaline.AdConfig2;

public class CategoryAdListener implements InterstitialAdListener
{
    /**
     * The Facebook ad this listener is attached to; it is shown from onAdLoaded.
     */
    public final InterstitialAd interstitialAd;
    /**
     * Screen whose progress indicator is hidden and whose application Context backs the AdMob
     * fallback.
     */
    public final Anandavigrahaya_CategoryActivity_AA activity;

    public CategoryAdListener(Anandavigrahaya_CategoryActivity_AA activity, InterstitialAd interstitialAd)
    {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked(Ad ad)
    {
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // The ad is shown the moment it arrives, then the indicator is hidden.
        interstitialAd.show();
        activity.hideProgress();
    }

    @Override
    public void onError(Ad ad, AdError error)
    {
        // Facebook failed: fall back to AdMob, then to Vungle
        final com.google.android.gms.ads.InterstitialAd adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity.getApplicationContext());
        // The AdMob ad is built on the application Context, not the activity; the unit id comes
        // from AdConfig2.
        adMobInterstitial.setAdUnitId(AdConfig2.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        // The listener carries the chain on: a loaded ad is shown, and a failure moves on to
        // Vungle.
        adMobInterstitial.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {

            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // Progress is hidden before Vungle is tried, so a Vungle ad that plays later
                // appears without the indicator.
                activity.hideProgress();

                // Vungle is tried only if its SDK was initialized elsewhere; otherwise the chain
                // ends with no ad shown.
                if (Vungle.isInitialized())
                {
                    Vungle.loadAd(AdConfig2.vungleInterstitialId, new LoadAdCallback()
                    {
                        @Override
                        public void onAdLoad(String id)
                        {
                            // If the loaded placement is not ready to play, nothing is shown.
                            if (Vungle.canPlayAd(id))
                            {
                                Vungle.playAd(id, null, new PlayAdCallback()
                                {
                                    @Override
                                    public void onAdStart(String placementId)
                                    {
                                    }

                                    @Override
                                    public void onAdEnd(String id, boolean completed, boolean isCTAClicked)
                                    {
                                        // Hides progress again once the ad ends; it was already
                                        // hidden when AdMob failed.
                                        activity.hideProgress();
                                    }

                                    @Override
                                    public void onAdEnd(String placementId)
                                    {
                                    }

                                    @Override
                                    public void onError(String placementId, VungleException exception)
                                    {
                                        activity.hideProgress();
                                    }

                                    @Override
                                    public void onAdRewarded(String id)
                                    {
                                    }

                                    @Override
                                    public void onAdLeftApplication(String id)
                                    {
                                    }

                                    @Override
                                    public void onAdClick(String id)
                                    {
                                    }
                                });

                            }
                        }

                        // A Vungle load error ends the chain quietly, since progress was hidden
                        // before the load.
                        @Override
                        public void onError(String id, VungleException exception)
                        {
                        }
                    });
                }
            }

            @Override
            public void onAdLeftApplication()
            {

            }

            @Override
            public void onAdOpened()
            {

            }

            @Override
            public void onAdLoaded()
            {
                adMobInterstitial.show();
                // Only this AdMob path resets the shared counter to 0; Facebook and Vungle shows
                // leave it unchanged.
                AdConfig2.interstitialCounter = 0;
                activity.hideProgress();
            }
        });
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
