/*
 * Listens for one native ad load. On success it renders the ad into the given container. On
 * failure it starts a banner fallback chain in the activity's starApp layout. A successful load
 * makes the container visible and replaces its children with a view built from the HEIGHT_300
 * template. A failure first builds a Facebook banner. Only when that banner fails is an AdMob
 * medium rectangle requested, and only when AdMob fails does a Vungle banner load. Each stage is
 * set up inside the previous stage's error callback, so the networks are tried strictly in turn.
 */
package ads.lambaushthaya;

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
import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_MainActivity_LL;
import com.renbeVio.fullhdplayervideos.R;
import com.google.android.gms.ads.AdRequest;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;
import ads.kundaline.AdConfig2;

public class MainNativeAdListener implements NativeAdListener {
    /**
     * The activity, ad and container are fixed at construction. The activity is used both as a
     * context source and as the holder of the shared banner fields.
     */
    public final Lambaushthaya_MainActivity_LL activity;
    public final NativeAd nativeAd;
    public final RelativeLayout adContainer;

    public MainNativeAdListener(Lambaushthaya_MainActivity_LL activity, NativeAd nativeAd, RelativeLayout adContainer) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.adContainer = adContainer;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {
        // This is an identity check, so load callbacks for any other Ad object leave the container
        // untouched.
        if (ad != nativeAd) return;
        adContainer.setVisibility(View.VISIBLE);
        View adView = NativeAdView.render(activity.getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_300);
        // Clearing first keeps the container to a single rendered view even if a load callback
        // arrives more than once.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    // Falls back to a Facebook banner, then an AdMob banner, then a Vungle banner.
    @Override
    public void onError(Ad ad, AdError adError) {
        // The most recent error decides which layout and banner the activity's fields hold.
        activity.bannerLayout = activity.findViewById(R.id.starApp);
        // A 50-high Facebook banner uses the shared ID from AdConfig2. It is added to the layout
        // before loading, so a filled banner appears with no further step.
        activity.bannerAd = new AdView(activity.getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        activity.bannerLayout.addView(activity.bannerAd);
        // This is the second stage, and its onError runs only when the Facebook banner fails to
        // load.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // starApp is looked up by id again rather than read from activity.bannerLayout, so
                // it reaches whatever view holds that id now.
                RelativeLayout starApp = activity.findViewById(R.id.starApp);
                com.google.android.gms.ads.AdView admobAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
                admobAdView.setAdUnitId(AdConfig2.admobBannerId);
                // MEDIUM_RECTANGLE is a larger size than the 50-high Facebook banner. It goes into
                // the same layout, which still holds the Facebook banner view.
                admobAdView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                starApp.addView(admobAdView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();
                admobAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        RelativeLayout starApp = activity.findViewById(R.id.starApp);
                        // Vungle needs a play callback to build a banner, and every hook here is
                        // left empty.
                        PlayAdCallback playAdCallback = new PlayAdCallback() {
                            @Override public void onAdStart(String id) {}
                            @Override public void onAdEnd(String id, boolean completed, boolean thirdPartyAdClicked) {}
                            @Override public void onAdEnd(String id) {}
                            @Override public void onAdClick(String id) {}
                            @Override public void onAdLeftApplication(String id) {}
                            @Override public void onAdRewarded(String id) {}
                            @Override public void onError(String id, VungleException exception) {}
                        };
                        LoadAdCallback loadAdCallback = new LoadAdCallback() {
                            @Override
                            public void onAdLoad(String id) {
                                // canPlayAd is checked before getBanner, so nothing is added when
                                // the loaded id is not ready at BANNER size.
                                if (Banners.canPlayAd(id, AdConfig.AdSize.BANNER)) {
                                    VungleBanner vungleBanner = Banners.getBanner(id, AdConfig.AdSize.BANNER, playAdCallback);
                                    starApp.addView(vungleBanner);
                                }
                            }
                            // A Vungle load error ends the chain with nothing more shown.
                            @Override public void onError(String id, VungleException exception) {}
                        };
                        Banners.loadBanner(AdConfig2.vungleBannerId, AdConfig.AdSize.BANNER, loadAdCallback);
                    }
                    @Override public void onAdLoaded() {}
                    @Override public void onAdClosed() {}
                    @Override public void onAdLeftApplication() {}
                    @Override public void onAdOpened() { super.onAdOpened(); }
                });
                // The listener is set before loadAd, so the failure callback is in place when the
                // request finishes.
                admobAdView.loadAd(adRequest);
            }
            @Override public void onAdLoaded(Ad ad) {}
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
        };
        // This starts the chain. The load config carries adListener, so its onError is the only
        // way into the AdMob and Vungle stages.
        activity.bannerAd.loadAd(activity.bannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
