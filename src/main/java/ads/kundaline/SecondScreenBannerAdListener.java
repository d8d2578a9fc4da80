/*
 * Reacts to a failed Facebook Audience Network banner on the second screen by putting an AdMob
 * smart banner into the screen's AdMob container, and asks Vungle for a banner for that same
 * container if AdMob fails as well. Each stage starts only from the failure callback of the stage
 * before it, so the order is always Facebook, then AdMob, then Vungle. The AdMob view and its
 * container are written into public fields of the activity. The Vungle banner is added only once
 * its load callback fires and canPlayAd confirms it.
 */
package ads.kundaline;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK.Kundaline_SecondScreen_KK;
import com.renbeVio.fullhdplayervideos.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

/**
 * Loads an AdMob banner when the Facebook banner fails to load, and a Vungle banner when the AdMob banner fails too.
 */
public class SecondScreenBannerAdListener implements AdListener {

    /**
     * Screen that owns the container and the AdMob fields this listener writes; it also supplies
     * the application context for the new views.
     */
    public final Kundaline_SecondScreen_KK activity;

    public SecondScreenBannerAdListener(Kundaline_SecondScreen_KK activity) {
        this.activity = activity;
    }

    /**
     * Fallback entry point, called when the Facebook banner this listener belongs to fails. The
     * error is not inspected, so every failure code takes the same AdMob path.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // The container goes into a field of the screen, so each call overwrites it.
        activity.admobViewContainer = activity.findViewById(R.id.admobViewContainer);
        // Built with the application context, not the activity; the ad unit id comes from the
        // shared AdConfig2 settings.
        activity.admobAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
        activity.admobAdView.setAdUnitId(AdConfig2.admobBannerId);
        activity.admobAdView.setAdSize(AdSize.SMART_BANNER);
        // The view is attached before the request is sent, so a filled ad appears in place without
        // any further call.
        activity.admobViewContainer.addView(activity.admobAdView);
        // The request marks one device as a test device, so that device receives test ads instead
        // of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // Only the failure callback does work. The loaded, opened, closed and left-application
        // overrides are empty, so those events change nothing here.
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
                // Looks the container up again by the same id as the activity field, so the Vungle
                // banner goes into the view that already holds the failed AdMob banner.
                RelativeLayout bannerContainer = activity.findViewById(R.id.admobViewContainer);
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

                // Nothing is shown when the load fails or canPlayAd returns false, because the
                // error callback below is empty.
                LoadAdCallback loadAdCallback = new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementId) {
                        // Callback to notify when an ad becomes available for the specified
                        // placement. This method can be triggered by the load call.
                        if (Banners.canPlayAd(placementId, AdConfig.AdSize.BANNER)) {
                            // The play callback built above is handed to the banner, but all of
                            // its methods are empty, so playback events are ignored.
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

                // Starts the Vungle stage, the last one. The placement id that onAdLoad receives
                // is the one used to fetch the banner.
                Banners.loadBanner(AdConfig2.vungleBannerId, AdConfig.AdSize.BANNER, loadAdCallback);
            }
        };
        // Attaching the listener before loadAd keeps a fast failure from going unseen and skipping
        // the Vungle stage.
        activity.admobAdView.setAdListener(adListener);
        activity.admobAdView.loadAd(adRequest);
    }

    /**
     * Empty: a Facebook banner that loads needs no more work, so the fallback chain never starts.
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
