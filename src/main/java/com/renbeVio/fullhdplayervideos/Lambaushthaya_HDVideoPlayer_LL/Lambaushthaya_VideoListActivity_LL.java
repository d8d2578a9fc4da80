package com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;

import ads.kundaline.AdConfig2;
import ads.lambaushthaya.VideoListBannerListener;
import ads.lambaushthaya.VideoListInterstitialListener;
import ads.lambaushthaya.VideoListItemClickListener;

/**
 * Lists the videos of one folder, given by the folder list as "folderPath", and opens the tapped
 * one in the player.
 */
public class Lambaushthaya_VideoListActivity_LL extends AppCompatActivity {

    public RelativeLayout adLayout;
    public com.google.android.gms.ads.AdView adMobView;
    public AdView bannerAd;
    public RelativeLayout progressOverlay;

    public Cursor videoCursor;
    public int dataColumnIndex;
    public int durationColumnIndex;
    public int selectedItem;
    public int currentItem;
    public String videoPath;
    public int folderPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lambaushthaya_activity_videolist);

        progressOverlay = findViewById(R.id.progress_overlay);

        RelativeLayout adContainer = findViewById(R.id.adView);
        bannerAd = new AdView(getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new VideoListBannerListener(this)).build());

        // Interstitial is only shown once enough screens have been opened
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            VideoListInterstitialListener interstitialAdListener = new VideoListInterstitialListener(this, interstitialAd);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            progressOverlay.setVisibility(View.VISIBLE);
        }
        AdConfig2.interstitialCounter += 1;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("folderName"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        folderPosition = getIntent().getIntExtra("position", 0);
        String folderPath = getIntent().getStringExtra("folderPath");
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};
        // Files directly in the folder, not those of its subfolders; '_' and '%' in its path are
        // its own characters.
        String folderPattern = folderPath.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.DATA + " LIKE ? ESCAPE '\\' AND " + MediaStore.Video.Media.DATA + " NOT LIKE ? ESCAPE '\\'",
                new String[]{folderPattern + "/%", folderPattern + "/%/%"}, MediaStore.Video.Media.DISPLAY_NAME);

        ListView videoList = findViewById(R.id.video_list);
        videoList.setAdapter(new SimpleCursorAdapter(this, R.layout.lambaushthaya_list_single, videoCursor,
                new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE},
                new int[]{R.id.txtTitle, R.id.txtSize}, 0));
        videoList.setOnItemClickListener(new VideoListItemClickListener(this));

        // The folder screen reloads its counts when this screen closes.
        setResult(RESULT_OK);
    }

    /**
     * Hides the overlay shown while the interstitial loads.
     */
    public void continueAfterAd() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        if (adMobView != null) {
            adMobView.destroy();
        }
        if (bannerAd != null) {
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
