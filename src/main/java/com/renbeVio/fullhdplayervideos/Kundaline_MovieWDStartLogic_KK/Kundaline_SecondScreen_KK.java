package com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;
import com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL.Lambaushthaya_MainActivity_LL;
import com.renbeVio.fullhdplayervideos.R;

import ads.kundaline.AdConfig2;
import ads.kundaline.SecondScreenBannerAdListener;
import ads.kundaline.SecondScreenNativeAdListener;

/**
 * Shows a banner and a native ad, and the entries into the app's halves: the HD player and the movies.
 */
public class Kundaline_SecondScreen_KK extends AppCompatActivity {

    public RelativeLayout admobViewContainer;
    public com.google.android.gms.ads.AdView admobAdView;
    public RelativeLayout starAppContainer;
    public AdView facebookAdView;
    public AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kundaline_activity_second);

        RelativeLayout bannerContainer = findViewById(R.id.admobViewContainer);
        bannerAd = new AdView(getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new SecondScreenBannerAdListener(this)).build());

        RelativeLayout nativeContainer = findViewById(R.id.starApp);
        NativeAd nativeAd = new NativeAd(getApplicationContext(), AdConfig2.nativePlacementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new SecondScreenNativeAdListener(this, nativeAd, nativeContainer)).build());

        findViewById(R.id.btn_hd_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Kundaline_SecondScreen_KK.this, Lambaushthaya_MainActivity_LL.class));
            }
        });
        findViewById(R.id.btn_movies).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Kundaline_SecondScreen_KK.this, Anandavigrahaya_HomeActivity_AA.class));
            }
        });
    }

    @Override
    protected void onPause() {
        if (admobAdView != null) {
            admobAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (admobAdView != null) {
            admobAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        bannerAd.destroy();
        super.onDestroy();
    }
}
