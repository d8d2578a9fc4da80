/*
 * Groups the device's videos, or its audio files when MEDIA_TYPE lacks "video", by parent folder
 * and lists each folder with its file count, or shows an empty message when none are found.
 * onCreate sets up the ads and reads mediaType and folderList, which every load uses, so it must
 * run first. Each onResume requeries MediaStore into the shared cursor field, and loadFolders then
 * drains and closes that cursor. scrollPosition carries the first visible row across pauses and
 * result-driven reloads, so a rebuilt list reopens near where it was.
 */
package com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;

import ads.kundaline.AdConfig2;
import ads.lambaushthaya.VideoFolderBannerListener;
import ads.lambaushthaya.VideoFolderInterstitialListener;
import app.video.player.ui.model.FolderItem;
import app.video.player.ui.adapter.FolderListAdapter;

import java.util.ArrayList;

public class Lambaushthaya_VideoFolderActivity_LL extends AppCompatActivity {

    /**
     * Defaults to "video" when the extra is absent; any value containing "video" selects the video
     * table.
     */
    public String mediaType;
    /**
     * Set by one of the two load methods and drained and closed by loadFolders, so it is only
     * usable between those calls.
     */
    public Cursor cursor;
    public Bundle extras;
    /**
     * Row count of the current cursor; loadFolders skips iteration when it is zero.
     */
    public int videoCount;
    public ListView folderList;

    public com.google.android.gms.ads.AdView adMobView;
    public AdView bannerAd;
    public RelativeLayout adContainer;
    public RelativeLayout progressOverlay;
    public RelativeLayout admobContainer;

    /**
     * First visible row, saved on pause or before a result-driven reload; loadFolders restores it
     * only when it lies between 1 and the folder count minus one.
     */
    public int scrollPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lambaushthaya_activity_videofolderactivity);


        progressOverlay = findViewById(R.id.progress_overlay);

        adContainer = findViewById(R.id.adView);
        bannerAd = new AdView(getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        VideoFolderBannerListener bannerAdListener = new VideoFolderBannerListener(this);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(bannerAdListener).build());

        // Interstitial is only shown once enough screens have been opened
        if (AdConfig2.interstitialCounter>AdConfig2.interstitialThreshold)
        {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            VideoFolderInterstitialListener interstitialAdListener = new VideoFolderInterstitialListener(this, interstitialAd);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            progressOverlay.setVisibility(View.VISIBLE);
        }
        AdConfig2.interstitialCounter += 1;


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final SharedPreferences settings = getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE);
        settings.getInt("SNOW_DENSITY", 0);
        extras = getIntent().getExtras();

        mediaType = extras.getString("MEDIA_TYPE", "video");
        folderList = findViewById(R.id.folderListView);

    }

    public void hideProgress()
    {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up media added or removed while the screen was away.
        if (mediaType.contains("video")) {
            loadVideoFolders();
        } else {
            loadAudioFolders();
        }
        if (adMobView != null) {
            adMobView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adMobView != null) {
            adMobView.pause();
        }
        super.onPause();
        // Saved here and applied by the next load, which rebuilds the list from scratch.
        scrollPosition = folderList.getFirstVisiblePosition();
    }


    /**
     * Audio branch; its projection has no DURATION, and loadFolders reads only DATA and
     * DISPLAY_NAME, so none is needed.
     */
    public final void loadAudioFolders() {
        System.gc();
        String[] projection = new String[]{MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE};

        cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        videoCount = cursor.getCount();
        loadFolders();
    }

    // Groups the media files of the cursor by their parent folder
    public final void loadFolders() {

        ArrayList<FolderItem> items = new ArrayList<>();
        if (cursor != null) {
            if (videoCount > 0) {
                // A freshly queried cursor starts before its first row, so moveToNext visits each
                // row once.
                while (cursor.moveToNext()) {
                    FolderItem folderItem = new FolderItem();
                    if (mediaType.contains("video")) {
                        // The folder path is the file path with "/" plus the display name removed:
                        // "/storage/Movies/a.mp4" with name "a.mp4" gives "/storage/Movies", and
                        // the text after the last slash, "Movies", becomes the name.
                        folderItem.path = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Video.Media.DATA)).replace(
                                "/" + cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)), "");
                    } else {
                        folderItem.path = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media.DATA)).replace(
                                "/" + cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)), "");
                    }

                    int index = folderItem.path.lastIndexOf("/");
                    folderItem.name = folderItem.path.substring(index + 1);

                    // Linear search through the folders found so far; a match bumps that folder's
                    // count, so each distinct path appears once, in order of its first file.
                    boolean contains = false;
                    for (FolderItem item : items) {
                        if (item.path.equals(folderItem.path)) {
                            item.count++;
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        items.add(folderItem);
                    }

                }
            }
            // Every row is read, so the cursor is released here instead of piling up until destroy.
            stopManagingCursor(cursor);
            // stopManagingCursor comes first so the activity no longer tracks a cursor that is now
            // closed.
            cursor.close();
        }

        if (items.size() > 0) {
            findViewById(R.id.empty_message).setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);

            // A new adapter is set on each load, which resets the scroll, so the saved row is
            // reapplied below. With 5 folders, scrollPosition 3 selects row 3, while 7 or 0 leaves
            // the list at the top.
            folderList.setAdapter(new FolderListAdapter(
                    Lambaushthaya_VideoFolderActivity_LL.this,
                    R.layout.lambaushthaya_folder_list_item, items,
                    mediaType));

            if (scrollPosition > 0) {
                if (scrollPosition < items.size()) {
                    folderList.setSelection(scrollPosition);
                }
            }

        } else {
            // No folders, whether from zero rows or a null cursor, hides the list and shows
            // empty_message.
            folderList.setVisibility(View.GONE);
            findViewById(R.id.empty_message).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Video branch; same flow as loadAudioFolders, but on the video table with DURATION in the
     * projection.
     */
    public final void loadVideoFolders() {
        System.gc();
        String[] projection = new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};

        cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        videoCount = cursor.getCount();
        loadFolders();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 with RESULT_OK triggers a reload that keeps the current scroll
        // position.
        if (requestCode == 1002 && resultCode == RESULT_OK) {

            // Saved before reloading because the reload replaces the adapter and would lose the
            // scroll.
            scrollPosition = folderList.getFirstVisiblePosition();

            if (mediaType.contains("video")) {
                loadVideoFolders();
            } else {
                loadAudioFolders();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
