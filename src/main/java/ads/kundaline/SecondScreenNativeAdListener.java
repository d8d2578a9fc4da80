/*
 * Handles the result of a Facebook native ad request on the second screen. On success it renders
 * that native ad with the HEIGHT_300 template into the layout given at construction. On failure it
 * falls back through three stages in the starApp container: a Facebook banner 50 high, then an
 * AdMob medium rectangle, then a Vungle banner. Each stage starts only from the error callback of
 * the stage before it. The Facebook banner view and its container are stored in fields of the
 * activity; the AdMob view is kept only in a local variable.
 */
package ads.kundaline;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK.Kundaline_SecondScreen_KK;
import com.renbeVio.fullhdplayervideos.R;
import com.google.android.gms.ads.AdRequest;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

public class SecondScreenNativeAdListener implements NativeAdListener {

    /**
     * Screen that provides the starApp container, the context and the fields that the failure path
     * writes.
     */
    public final Kundaline_SecondScreen_KK activity;
    /**
     * The native ad this listener was built for; onAdLoaded compares callbacks against it by
     * reference.
     */
    public final NativeAd nativeAd;
    /**
     * Target for a successful native ad. The failure path never touches it and uses the starApp
     * container instead.
     */
    public final RelativeLayout layout;

    public SecondScreenNativeAdListener(Kundaline_SecondScreen_KK activity, NativeAd nativeAd, RelativeLayout layout) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.layout = layout;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * First fallback stage. The failed native slot is replaced by a Facebook banner placed in
     * starApp, not in layout, so layout stays as it was.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load for some reason
        activity.starAppContainer = activity.findViewById(R.id.starApp);

        // Kept in a field of the screen.
        activity.facebookAdView = new AdView(activity.getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        // Attached before loading so the banner becomes visible as soon as it fills.
        activity.starAppContainer.addView(activity.facebookAdView);

        // Second-level listener for that banner. Only its error callback continues the chain;
        // success, click and impression do nothing.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                //implemented two level ads mechanism here: admob & vungle
                //now load an admob medium rectangle banner
                RelativeLayout admobContainer = activity.findViewById(R.id.starApp);
                // A new medium-rectangle AdMob view is created on each failure and held only
                // locally, so no field keeps a reference to it.
                com.google.android.gms.ads.AdView admobAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
                admobAdView.setAdUnitId(AdConfig2.admobBannerId);
                admobAdView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                // Added to starApp next to the failed Facebook banner, which is not removed.
                admobContainer.addView(admobAdView);

                // Same test-device marking as the other banner requests: that one device gets test
                // ads.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                // Only onAdFailedToLoad does work; the other AdMob events are ignored.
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
                        //now load a vungle banner, last option
                        RelativeLayout bannerContainer = activity.findViewById(R.id.starApp);

                        // Play callback for the Vungle banner; every method is empty, so playback
                        // events are ignored.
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

                        // The banner is added only when it loads and canPlayAd confirms it at
                        // BANNER size. A load error stays silent.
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

                        // Third and last stage: starts the Vungle banner load with the shared
                        // placement id.
                        Banners.loadBanner(AdConfig2.vungleBannerId, AdConfig.AdSize.BANNER, loadAdCallback);
                    }
                };

                // Listener first, then load, so that a failure reaches the Vungle stage.
                admobAdView.setAdListener(adListener);
                admobAdView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Initiate a request to load an ad.
        // The listener travels in the load config. The AdMob and Vungle steps run only if this
        // request fails.
        activity.facebookAdView.loadAd(
                activity.facebookAdView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /**
     * Identity check: only the exact NativeAd passed to the constructor is rendered. Any other Ad
     * returns before layout is changed.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Ignore callbacks for a different ad
        if (nativeAd != ad) {
            return;
        }

        // Show the ad
        layout.setVisibility(View.VISIBLE);
        // Rendered with the application context using the library's fixed HEIGHT_300 template.
        View adView = NativeAdView.render(activity.getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_300);
        // Clearing first leaves exactly one ad view in layout, even if this runs more than once.
        layout.removeAllViews();
        layout.addView(adView);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
