/*
 * Lists the download provider's rows and removes one download on request: its row and its file.
 * onCreate sets up the vertical list and calls loadDownloads. loadDownloads queries the provider,
 * swaps in a new adapter wired to a DownloadItemListener, and closes the cursor that the static
 * DownloadAdapter.cursor held before the swap. deleteFile deletes the provider row first, touches
 * storage only when a row went, then reloads the list so it matches the provider. setupAds shares
 * AdConfig2's static counter with the other screens, so every screen opened moves the interstitial
 * nearer.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.app.Activity;
import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;

import java.io.File;

import ads.kundaline.AdConfig2;
import app.adapter.DownloadAdapter;
import app.media.core.storage.database.BookmarkContract;
import app.screens.DownloadAdListener;
import app.screens.DownloadItemListener;

/**
 * The downloads list: the provider's download rows, newest first, each with play and delete.
 * DownloadItemListener fills the column fields below from the row whose button was pressed.
 */
public class Anandavigrahaya_DownloadActivity_AA extends AppCompatActivity {

    public Activity activity;
    public RelativeLayout progressOverlay;
    public RecyclerView downloadList;
    public DownloadAdapter adapter;

    // Columns of the row last acted on: movie_title, file_path, id_download and title
    public String movieTitleColumn, filePathColumn, downloadIdColumn, titleColumn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.anandavigrahaya_activity_download);
        progressOverlay = findViewById(R.id.progress_overlay);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.download_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        downloadList = findViewById(R.id.download_list);
        downloadList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        loadDownloads();
        setupAds();
    }

    /**
     * Shows the download rows again, as the provider has them now.
     */
    public void loadDownloads() {
        // Taken before the new adapter is made and closed only after setAdapter has swapped the
        // new one in, so the visible list is never left reading a closed cursor.
        Cursor previous = DownloadAdapter.cursor;
        // A null projection reads every column, and "_id DESC" puts the newest row first.
        Cursor cursor = getContentResolver().query(BookmarkContract.DownloadEntry.CONTENT_URI, null, null, null, "_id DESC");
        adapter = new DownloadAdapter(cursor, this);
        adapter.listener = new DownloadItemListener(this, adapter);
        downloadList.setAdapter(adapter);
        if (previous != null) {
            previous.close();
        }
        // The empty-state view follows the new count: shown for zero rows, gone otherwise.
        findViewById(R.id.download_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The interstitial, once the shared counter passes the threshold; the overlay stays up until
     * DownloadAdListener hides it.
     */
    public void setupAds() {
        // Strictly greater than: with a threshold of 3, the shared counter must be 4 or more when
        // this screen opens.
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new DownloadAdListener(this, interstitialAd)).build());
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Counted on every opening, whether or not an interstitial was loaded.
        AdConfig2.interstitialCounter++;
    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes the download whose file_path is filePath: its row, and its file (a number there is
     * a DownloadManager id, whose removal deletes the file too; any other value is the file
     * DownloadManager saved, or the name the downloader gave the file in the public Downloads
     * folder). This overrides ContextWrapper.deleteFile: a name that is no download's is deleted
     * as an app-private file, as there.
     */
    @Override
    public boolean deleteFile(String filePath) {
        // The row goes first, and its count picks the path: zero rows means filePath belongs to no
        // download, and the plain app-private deletion applies.
        int rows = getContentResolver().delete(BookmarkContract.DownloadEntry.CONTENT_URI, "file_path = ?", new String[]{filePath});
        if (rows == 0) {
            return super.deleteFile(filePath);
        }
        boolean deleted;
        try {
            // If the value parses, the column holds a DownloadManager id; remove returns how many
            // downloads it removed, so 1 gives true and 0 gives false.
            long downloadId = Long.parseLong(filePath);
            deleted = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).remove(downloadId) > 0;
        } catch (NumberFormatException e) {
            File file = new File(filePath);
            // An absolute path is deleted as it is; a relative one, such as "clip.mp4", is looked
            // up in the public Downloads folder.
            deleted = (file.isAbsolute() ? file : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filePath)).delete();
        }
        // The list is reloaded whatever the file outcome, since the row is already gone.
        loadDownloads();
        return deleted;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, returning to whichever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
