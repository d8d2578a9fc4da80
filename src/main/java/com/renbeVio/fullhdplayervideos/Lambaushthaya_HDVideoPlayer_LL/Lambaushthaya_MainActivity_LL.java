/*
 * Home screen with two entries, all videos and video folders, plus a Facebook banner, a native ad
 * and, once the shared AdConfig2 counter is past its threshold, an interstitial shown behind a
 * progress overlay. On Android 6.0 and later it asks for storage read and write permission when
 * either is missing. Those permissions back the MediaStore queries on the two listing screens. A
 * tap records the choice in selectedMode and starts the matching activity. The folder entry passes
 * MEDIA_TYPE "video" so the folder screen groups videos rather than audio.
 */
package com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.renbeVio.fullhdplayervideos.R;

import ads.kundaline.AdConfig2;
import ads.lambaushthaya.MainBannerAdListener;
import ads.lambaushthaya.MainInterstitialAdListener;
import ads.lambaushthaya.MainNativeAdListener;

public class Lambaushthaya_MainActivity_LL extends AppCompatActivity {
    public RelativeLayout allVideosButton;
    public RelativeLayout foldersButton;


    public com.google.android.gms.ads.AdView adMobView;
    public AdView bannerAd;
    public RelativeLayout adContainer;
    public RelativeLayout progressOverlay;
    public RelativeLayout admobContainer;
    public RelativeLayout bannerLayout;

    /**
     * Last tapped entry: 1 for all videos, 2 for folders, 0 until a tap.
     */
    public int selectedMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lambaushthaya_content_main);

        // Runtime permissions exist from API 23 on; below that they are granted at install, so no
        // request is made. Request code 10 is used.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        }

        progressOverlay = findViewById(R.id.progress_overlay);

        adContainer = findViewById(R.id.adView);
        bannerAd = new AdView(getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        MainBannerAdListener bannerAdListener = new MainBannerAdListener(this);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(bannerAdListener).build());

        // Interstitial is only shown once enough screens have been opened
        if (AdConfig2.interstitialCounter>AdConfig2.interstitialThreshold)
        {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            MainInterstitialAdListener interstitialAdListener = new MainInterstitialAdListener(this, interstitialAd);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Same counter as the other screens, incremented after the check so this opening only
        // counts toward later screens.
        AdConfig2.interstitialCounter += 1;

        // The native ad fills the starApp container through its listener.
        loadNativeAd();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        allVideosButton = findViewById(R.id.second1);
        foldersButton = findViewById(R.id.second2);



        allVideosButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                selectedMode = 1;
                Intent intent = new Intent(Lambaushthaya_MainActivity_LL.this
                        .getApplicationContext(), Lambaushthaya_AllVideoActivity_LL.class);
                startActivity(intent);

            }
        });


        foldersButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedMode = 2;

                Intent foldersIntent = new Intent(Lambaushthaya_MainActivity_LL.this
                        .getApplicationContext(), Lambaushthaya_VideoFolderActivity_LL.class);
                // "video" sends the folder screen down its video branch; a value without "video"
                // there lists audio folders.
                foldersIntent.putExtra("MEDIA_TYPE", "video");
                startActivity(foldersIntent);

            }
        });


        // Starts the screen for selectedMode; any value other than 1 or 2, including the initial
        // 0, starts nothing.
        switch (selectedMode) {
            case 1:
                Intent allVideosIntent = new Intent(getApplicationContext(), Lambaushthaya_AllVideoActivity_LL.class);
                startActivity(allVideosIntent);
                break;
            case 2:
                Intent foldersIntent = new Intent(getApplicationContext(), Lambaushthaya_VideoFolderActivity_LL.class);
                foldersIntent.putExtra("MEDIA_TYPE", "video");
                startActivity(foldersIntent);

                break;

            default:
                break;
        }

    }

    /**
     * Creates the native ad and hands it to the listener together with this activity and the
     * container it is to fill.
     */
    public void loadNativeAd()
    {
        RelativeLayout nativeContainer = findViewById(R.id.starApp);

        NativeAd nativeAd = new NativeAd(getApplicationContext(), AdConfig2.nativePlacementId);
        MainNativeAdListener mainNativeAdListener = new MainNativeAdListener(this, nativeAd, nativeContainer);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(mainNativeAdListener).build());

    }


    /**
     * Hides the overlay shown in onCreate when an interstitial was requested; it only changes
     * visibility.
     */
    public void hideProgress()
    {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (adMobView != null) {
            adMobView.destroy();
        }
        if (bannerAd != null) {
            // The banner created in onCreate is destroyed before super.onDestroy so it goes with
            // the activity.
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adMobView != null) {
            adMobView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adMobView != null) {
            adMobView.resume();
        }
    }
}
