/*
 * Reacts to a failed Facebook Audience Network banner on the main screen by placing an AdMob smart
 * banner in the adView container, and asks Vungle for a banner for that same container if AdMob
 * also fails. Each stage starts only from the failure callback of the stage before it, so the
 * order is always Facebook, then AdMob, then Vungle. The AdMob view and its container go into
 * public fields of the activity. The Vungle banner is added only when canPlayAd confirms it.
 */
package ads.lambaushthaya;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_MainActivity_LL;
import com.renbeVio.fullhdplayervideos.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import ads.kundaline.AdConfig2;

/**
 * Loads an AdMob banner when the Facebook banner fails to load, and a Vungle banner when the AdMob banner fails too.
 */
public class MainBannerAdListener implements AdListener {

    /**
     * Main screen whose admobContainer and adMobView fields are set on error; it also supplies the
     * application context.
     */
    public final Lambaushthaya_MainActivity_LL activity;

    public MainBannerAdListener(Lambaushthaya_MainActivity_LL activity) {
        this.activity = activity;
    }

    /**
     * Fallback entry after the Facebook banner fails. The error is not examined, so every failure
     * code leads to AdMob.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // A field of the screen. It is reassigned on every call.
        activity.admobContainer = activity.findViewById(R.id.adView);
        // Built with the application context; the ad unit id comes from the shared AdConfig2
        // settings.
        activity.adMobView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
        activity.adMobView.setAdUnitId(AdConfig2.admobBannerId);
        activity.adMobView.setAdSize(AdSize.SMART_BANNER);
        // Attached before loading so a filled ad shows in place with no further call.
        activity.admobContainer.addView(activity.adMobView);
        // The request marks one device as a test device, which then gets test ads instead of live
        // ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // Only the failure callback does work; loaded, opened, closed and left-application events
        // are ignored.
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A new lookup of the same adView container, so the Vungle banner lands next to
                // the failed AdMob view.
                RelativeLayout bannerContainer = activity.findViewById(R.id.adView);
                //load vungle banner ad
                PlayAdCallback playAdCallback = new PlayAdCallback() {
                    @Override
                    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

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

                    }
                };

                // The banner is added only after a successful load that canPlayAd confirms at
                // BANNER size. A load error shows nothing, since onError is empty.
                LoadAdCallback loadAdCallback = new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementId) {
                        // Callback to notify when an ad becomes available for the specified
                        // placement. This method can be triggered by the load call.
                        if (Banners.canPlayAd(placementId, AdConfig.AdSize.BANNER)) {
                            VungleBanner vungleBanner = Banners.getBanner(
                                    placementId,
                                    AdConfig.AdSize.BANNER,
                                    playAdCallback);

                            bannerContainer.addView(vungleBanner);
                        }
                    }

                    @Override
                    public void onError(String placementId, VungleException exception) {

                    }
                };

                // Final stage: requests the Vungle banner for the shared placement id.
                Banners.loadBanner(AdConfig2.vungleBannerId, AdConfig.AdSize.BANNER, loadAdCallback);
            }
        };
        // Listener set before the load, so a quick failure still starts the Vungle stage.
        activity.adMobView.setAdListener(adListener);
        activity.adMobView.loadAd(adRequest);
    }

    /**
     * Empty: when the Facebook banner loads, no fallback is needed.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
