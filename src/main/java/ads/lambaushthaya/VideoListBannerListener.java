/*
 * Listens to the Facebook banner of the video list screen and handles only its failures. On error
 * it adds an AdMob smart banner to the activity's adView layout. If that banner also fails to
 * load, it adds a Vungle banner to the same layout. Each fallback is started from the prior
 * network's failure callback, so the networks are tried one at a time.
 */
package ads.lambaushthaya;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_VideoListActivity_LL;
import com.renbeVio.fullhdplayervideos.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;
import ads.kundaline.AdConfig2;

public class VideoListBannerListener implements AdListener {
    /**
     * The activity supplies the context, the adView layout and the adLayout and adMobView fields
     * that onError fills.
     */
    public final Lambaushthaya_VideoListActivity_LL activity;

    public VideoListBannerListener(Lambaushthaya_VideoListActivity_LL activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    // Falls back to an AdMob banner, then a Vungle banner.
    @Override
    public void onError(Ad ad, AdError adError) {
        // Overwrites the activity's adLayout and adMobView each time an error arrives.
        activity.adLayout = activity.findViewById(R.id.adView);
        activity.adMobView = new AdView(activity.getApplicationContext());
        activity.adMobView.setAdUnitId(AdConfig2.admobBannerId);
        // SMART_BANNER leaves the height to AdMob and fits the width to the screen.
        activity.adMobView.setAdSize(AdSize.SMART_BANNER);
        // The view is attached before the request, so a filled banner becomes visible without any
        // further step.
        activity.adLayout.addView(activity.adMobView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // The listener is set before loadAd, so the failure path is ready when the request
        // completes.
        activity.adMobView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override public void onAdClosed() {}
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The layout is looked up by the same id, so a Vungle banner joins the AdMob view
                // already inside it.
                RelativeLayout bannerContainer = activity.findViewById(R.id.adView);
                // Vungle requires a play callback to hand out a banner, and its hooks are empty
                // here.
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
                        // The banner is added only when the loaded id can play at BANNER size.
                        if (Banners.canPlayAd(id, AdConfig.AdSize.BANNER)) {
                            VungleBanner vungleBanner = Banners.getBanner(id, AdConfig.AdSize.BANNER, playAdCallback);
                            bannerContainer.addView(vungleBanner);
                        }
                    }
                    // A Vungle load error leaves the layout without a banner and ends the chain.
                    @Override public void onError(String id, VungleException exception) {}
                };
                Banners.loadBanner(AdConfig2.vungleBannerId, AdConfig.AdSize.BANNER, loadAdCallback);
            }
            @Override public void onAdLeftApplication() {}
            @Override public void onAdLoaded() {}
            @Override public void onAdOpened() { super.onAdOpened(); }
        });
        activity.adMobView.loadAd(adRequest);
    }
}
