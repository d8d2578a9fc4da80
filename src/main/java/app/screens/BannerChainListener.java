/*
 * Runs a three-step banner fallback inside one container. The constructor adds a Facebook banner
 * and loads it with itself as listener. A Facebook error adds an AdMob banner, and an AdMob
 * failure loads a Vungle banner and adds it once it can play. Because it observes the screen's
 * lifecycle, it pauses and resumes the AdMob view and destroys the Facebook and AdMob views when
 * the screen is destroyed. Each fallback view is added beside the earlier ones, so the container
 * can hold more than one view.
 */
package app.screens;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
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

/**
 * A screen's banner: the Facebook banner in its container, an AdMob banner there when it fails,
 * and a Vungle banner when AdMob fails too. It pauses, resumes and is destroyed with its screen.
 */
public class BannerChainListener implements AdListener, LifecycleEventObserver {
    /**
     * The application context, not the screen, is handed to every ad view made here.
     */
    public final Context context;
    public final RelativeLayout container;
    public final com.facebook.ads.AdView bannerAdView;
    /**
     * Stays null until the Facebook banner fails, which is why each lifecycle branch checks it
     * first.
     */
    public AdView adMobView;

    public BannerChainListener(AppCompatActivity screen, RelativeLayout container) {
        this.context = screen.getApplicationContext();
        this.container = container;
        bannerAdView = new com.facebook.ads.AdView(context, AdConfig2.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        container.addView(bannerAdView);
        // The listener travels in the load config, so this object's onError is what starts the
        // AdMob step.
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(this).build());
        // Adding the observer replays the lifecycle events up to the screen's current state.
        // adMobView is still null at that point, so those replays do nothing.
        screen.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Pause and resume reach only the AdMob view; the Facebook and Vungle views get no such
        // calls.
        if (adMobView != null && event == Lifecycle.Event.ON_PAUSE) {
            adMobView.pause();
        } else if (adMobView != null && event == Lifecycle.Event.ON_RESUME) {
            adMobView.resume();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (adMobView != null) {
                adMobView.destroy();
            }
            bannerAdView.destroy();
        }
    }

    /**
     * Success, clicks and impressions need no action; only onError moves the chain on.
     */
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {
        // The AdMob view goes into the same container as the failed Facebook view and is added
        // before it loads.
        adMobView = new AdView(context);
        adMobView.setAdUnitId(AdConfig2.admobBannerId);
        adMobView.setAdSize(AdSize.SMART_BANNER);
        container.addView(adMobView);
        adMobView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                // Every play callback is empty; the object exists only because Banners.getBanner
                // requires one.
                final PlayAdCallback playAdCallback = new PlayAdCallback() {
                    @Override public void onAdStart(String id) {}
                    @Override public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {}
                    @Override public void onAdEnd(String id) {}
                    @Override public void onAdClick(String id) {}
                    @Override public void onAdRewarded(String id) {}
                    @Override public void onAdLeftApplication(String id) {}
                    @Override public void onError(String id, VungleException exception) {}
                };
                Banners.loadBanner(AdConfig2.vungleBannerId, AdConfig.AdSize.BANNER, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String id) {
                        // If canPlayAd is false, nothing is added and the chain ends without a
                        // banner.
                        if (Banners.canPlayAd(id, AdConfig.AdSize.BANNER)) {
                            VungleBanner vungleBanner = Banners.getBanner(id, AdConfig.AdSize.BANNER, playAdCallback);
                            container.addView(vungleBanner);
                        }
                    }

                    @Override public void onError(String id, VungleException exception) {}
                });
            }
        });
        // The load starts after the listener is set, so even an immediate failure reaches
        // onAdFailedToLoad.
        adMobView.loadAd(new AdRequest.Builder().build());
    }
}
