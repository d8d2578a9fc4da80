/*
 * Lists the videos in the device's external MediaStore with name, size, duration and thumbnail,
 * and opens the tapped one in the video view screen. onCreate places a Facebook banner, requests
 * an interstitial behind a progress overlay once the shared AdConfig2 counter is past its
 * threshold, then queries the video table into videoCursor. The list adapter and the click
 * listener both read videoCursor, and each moves it to its own row before reading. List position n
 * therefore always stands for cursor row n. The AdConfig2 counter is shared with the other screens
 * and goes up by one each time one of them is created.
 */
package com.renbeVio.fullhdplayervideos.Lambaushthaya_HDVideoPlayer_LL;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;

import ads.kundaline.AdConfig2;
import ads.lambaushthaya.AllVideosBannerAdListener;
import ads.lambaushthaya.AllVideosInterstitialAdListener;

public class Lambaushthaya_AllVideoActivity_LL extends AppCompatActivity {

    public Cursor backupCursor;
    /**
     * Cursor over the external videos with id, path, display name, size and duration, in the
     * provider's default order; its row order is the list order.
     */
    public Cursor videoCursor;
    public ListView videoList;
    /**
     * Row count that the adapter's getCount returns; it is read each time the list asks, not
     * copied when the adapter is made.
     */
    public int videoCount;
    public int durationColumnIndex;
    public Cursor spareCursor;

    public String videoPath;
    public Bundle extras;
    public int selectedPosition;
    /**
     * Scratch column index shared by getView and the click handler; each sets it just before
     * reading, so its value between calls carries nothing.
     */
    public int columnIndex;

    public int currentPosition;
    public int listItemCount;

    public com.google.android.gms.ads.AdView adMobView;
    public AdView bannerAd;
    public RelativeLayout adContainer;
    /**
     * Screen overlay made visible while an interstitial loads; hideProgress hides it again.
     */
    public RelativeLayout progressOverlay;
    public RelativeLayout admobContainer;

    public String mediaType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lambaushthaya_activity_allvideoactivity);

        progressOverlay = findViewById(R.id.progress_overlay);

        adContainer = findViewById(R.id.adView);
        bannerAd = new AdView(getApplicationContext(), AdConfig2.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        AllVideosBannerAdListener bannerAdListener = new AllVideosBannerAdListener(this);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(bannerAdListener).build());

        // Interstitial is only shown once enough screens have been opened
        if (AdConfig2.interstitialCounter>AdConfig2.interstitialThreshold)
        {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            AllVideosInterstitialAdListener interstitialAdListener = new AllVideosInterstitialAdListener(this, interstitialAd);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Incremented after the check, so opening this screen only counts toward the next screen's
        // decision.
        AdConfig2.interstitialCounter += 1;

        SharedPreferences pref = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
        pref.getInt("SNOW_DENSITY", 0);
        extras = getIntent().getExtras();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        System.gc();
        String[] projection = { MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION };

        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here; with
        // no selection or sort order every external video comes back.
        videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
                null, null);
        videoCount = videoCursor.getCount();
        videoList = findViewById(R.id.video_list);


        videoList.setAdapter(new VideoAdapter(getApplicationContext()));
        videoList.setOnItemClickListener(itemClickListener);

        // Two more identical queries follow, and each overwrites videoCount, so the count the list
        // ends up using is the one from spareCursor.
        backupCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
                null, null);
        videoCount = backupCursor.getCount();

        spareCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
                null, null);
        videoCount = spareCursor.getCount();
        // Asked of the adapter, so it equals the final videoCount.
        listItemCount = videoList.getAdapter().getCount();


        String.valueOf(listItemCount);

    }

    /**
     * Reverses the overlay shown in onCreate; it only changes visibility, so repeated calls do no
     * harm.
     */
    public void hideProgress()
    {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the player's extras from the tapped row, using the list position directly as the
     * cursor row.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            System.gc();
            columnIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            videoCursor.moveToPosition(position);
            selectedPosition = currentPosition;
            videoPath = videoCursor.getString(columnIndex);
            durationColumnIndex = videoCursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int duration = videoCursor.getInt(durationColumnIndex);
            @SuppressLint("DefaultLocale")
            String shortDuration = String.format(
                    "%02d:%02d",
                    duration % 3600000 / 60000, duration % 60000 / 1000);
            @SuppressLint("DefaultLocale") String fullDuration = String.format(
                    "%02d:%02d:%02d",
                    duration / 3600000,
                    duration % 3600000 / 60000,
                    duration % 60000 / 1000);
            if (duration / 3600000 > 0) {
                fullDuration = String.valueOf(fullDuration);
            }
            else {
                fullDuration = String.valueOf(shortDuration);
            }
            // Passes the file path, display name, formatted duration and mediaType; the result is
            // requested with code 100, and this activity does not override onActivityResult.
            Intent listIntent = new Intent(Lambaushthaya_AllVideoActivity_LL.this, Lambaushthaya_VideoViewActivity_LL.class);
            listIntent.putExtra("videofilename", videoPath);
            listIntent.putExtra("VideoDisplayName",
                    videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
            listIntent.putExtra("durations", fullDuration);
            listIntent.putExtra("pos2", mediaType);
            startActivityForResult(listIntent, 100);


        }
    };

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Adapter whose items are plain positions into videoCursor; getItem and getItemId return the
     * position itself.
     */
    public class VideoAdapter
            extends BaseAdapter {
        public Context context;

        public VideoAdapter(Context act) {
            context = act;

        }

        @Override
        public int getCount() {
            return videoCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("DefaultLocale")
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            System.gc();
            View row = LayoutInflater.from(context).inflate(
                    R.layout.lambaushthaya_list_single, parent, false);

            TextView title = row.findViewById(R.id.txtTitle);
            TextView size = row.findViewById(R.id.txtSize);
            TextView duration = row.findViewById(R.id.txtduration);
            ImageView thumbImage = row.findViewById(R.id.imgIcon);

            thumbImage.setLayoutParams(new RelativeLayout.LayoutParams(600,
                    120));


            columnIndex = videoCursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            // Moves the shared cursor to this row; the click handler moves it too, so each read
            // here is preceded by its own repositioning.
            videoCursor.moveToPosition(position);

            durationColumnIndex = videoCursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int durationMs = videoCursor.getInt(durationColumnIndex);
            // As in the click handler, an hour or more shows as hh:mm:ss: 3725000 ms is "01:02:05".
            @SuppressLint("DefaultLocale") String videoDuration = durationMs / 3600000 > 0
                    ? String.format("%02d:%02d:%02d", durationMs / 3600000, durationMs % 3600000 / 60000, durationMs % 60000 / 1000)
                    : String.format("%02d:%02d",
                    durationMs / 60000 % 60000, durationMs % 60000 / 1000);

            videoCursor.moveToPosition(position);
            // The name is read before columnIndex is switched to SIZE below, since both reads go
            // through the same field.
            String displayName = videoCursor.getString(columnIndex);

            columnIndex = videoCursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            videoCursor.moveToPosition(position);
            title.setText(displayName);

            size.setText(" Size(KB):" + videoCursor.getString(columnIndex));
            duration.setText(videoDuration);
            // Second query that finds the video's _ID by matching DISPLAY_NAME; when several
            // videos share a name, moveToFirst takes the first match, so they show the same
            // thumbnail.
            Cursor cursor = Lambaushthaya_AllVideoActivity_LL.this.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,new String[]{
                    MediaStore.Video.Media._ID,MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATA},MediaStore.Video.Media.DISPLAY_NAME+"=?",new String[]{displayName},null);
            cursor.moveToFirst();
            long videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            ContentResolver resolver = getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // MINI_KIND asks the provider for its small thumbnail, and inSampleSize 1 decodes it
            // without downscaling.
            Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(resolver, videoId, MediaStore.Video.Thumbnails.MINI_KIND, options);
            thumbImage.setImageBitmap(thumbnail);

            return row;
        }
    }

    @Override
    public void onDestroy() {
        if (adMobView != null) {
            adMobView.destroy();
        }
        // The banner created in onCreate is destroyed before super.onDestroy so it goes with the
        // activity.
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
