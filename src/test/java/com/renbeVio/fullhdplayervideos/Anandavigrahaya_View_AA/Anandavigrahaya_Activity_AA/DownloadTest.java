package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import ads.kundaline.AdConfig2;
import app.adapter.DownloadAdapter;
import app.events.DownloadCompleteReceiver;
import app.media.core.storage.database.BookmarkContract;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public StandIn standIn = new StandIn();
    Application app;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renbeVio.fullhdplayervideos.com.squareup.picasso");
        AdConfig2.interstitialCounter = 0;
        app = RuntimeEnvironment.getApplication();
    }

    /** A row as the player stores a download. */
    void download(String title, String filePath, int status) {
        ContentValues row = new ContentValues();
        row.put("id_download", filePath);
        row.put("title", title);
        row.put("thumb", standIn.server.base() + "/images/iron-meridian-cover.png");
        row.put("file_path", filePath);
        row.put("serial_id", "500113");
        row.put("episode_alias", "iron-meridian");
        row.put("status", status);
        row.put("imdb", "tt9000107");
        app.getContentResolver().bulkInsert(BookmarkContract.DownloadEntry.CONTENT_URI, new ContentValues[]{row});
    }

    static DownloadAdapter.DownloadViewHolder row(Anandavigrahaya_DownloadActivity_AA screen, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DownloadAdapter.DownloadViewHolder) screen.downloadList.findViewHolderForAdapterPosition(position);
    }

    /**
     * Waits until Picasso puts a downloaded image into the view (its placeholder is a plain
     * drawable); the clock moves on, as Picasso's retries and batches wait for it.
     */
    static void waitForImage(Callable<ImageView> view) throws Exception {
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable image = view.call().getDrawable();
            return image != null && image.getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    static String text(TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void downloadsShowTheRowsPlayDeleteAndRetry() throws Exception {
        download("Night Ferry", "500152.mp4", -1);
        download("Episode 3 ::: Harbor Lights - Season 1", "41", 0);
        download("Episode 1 ::: Harbor Lights - Season 1", "50039911.mp4", 1);
        download("Iron Meridian", "500113.mp4", 1);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "500113.mp4");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());

        Anandavigrahaya_DownloadActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_DownloadActivity_AA.class).setup().get();
        assertEquals("Downloads", screen.getSupportActionBar().getTitle());
        assertEquals(4, screen.adapter.getItemCount());
        DownloadAdapter.DownloadViewHolder movie = row(screen, 0);
        assertEquals("Iron Meridian", text(movie.subtitle));
        assertNull(text(movie.episodeName));
        assertEquals("Complete", text(movie.statusText));
        assertEquals(View.VISIBLE, movie.playButton.getVisibility());
        assertEquals("Episode 1 ", text(row(screen, 1).episodeName));
        assertEquals("Harbor Lights - Season 1", text(row(screen, 1).subtitle));
        assertEquals("Downloading", text(row(screen, 2).statusText));
        assertEquals(View.GONE, row(screen, 2).playButton.getVisibility());
        assertEquals("Failed", text(row(screen, 3).statusText));
        // The offline attempt fails after Picasso's retries, then the thumbnail comes from the server.
        waitForImage(() -> row(screen, 0).image);

        movie.playButton.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Anandavigrahaya_VideoPlayerActivity_AA.class.getName(), play.getComponent().getClassName());
        assertEquals("500113.mp4", play.getStringExtra("streaming"));
        assertEquals("Iron Meridian", play.getStringExtra("movie_name"));
        assertTrue(play.getBooleanExtra("isMovie", false));
        assertEquals("500113", play.getStringExtra("movie_id"));
        assertEquals("tt9000107", play.getStringExtra("imdbid"));
        assertEquals("iron-meridian", play.getStringExtra("movieAlias"));
        assertEquals("true", play.getStringExtra("local"));
        row(screen, 1).playButton.performClick();
        play = shadowOf(screen).getNextStartedActivity();
        assertEquals("Episode 1 ", play.getStringExtra(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE));
        assertFalse(play.getBooleanExtra("isMovie", true));

        movie.retryButton.performClick();
        assertEquals("Please try again late.This movie is updating ..", ShadowToast.getTextOfLatestToast());

        movie.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove from list?", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.adapter.getItemCount());
        assertFalse(file.exists());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scrolledRowsKeepTheirEpisodeLine() {
        // Newest first: six movies, then six episodes, which take the movies' scrolled-away rows.
        for (int i = 0; i < 12; i++) download(i < 6 ? "Episode " + i + " ::: Harbor Lights - Season 1" : "Movie " + i, i + ".mp4", 1);
        Anandavigrahaya_DownloadActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_DownloadActivity_AA.class).setup().get();
        for (int position = 0; position < 12; position++) {
            screen.downloadList.scrollToPosition(position);
            DownloadAdapter.DownloadViewHolder row = row(screen, position);
            assertEquals(position < 6 ? null : "Episode " + (11 - position) + " ", text(row.episodeName));
        }
    }

    @Test
    public void homeRegistersTheReceiverThatInstallsTheFinishedApk() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Anandavigrahaya_HomeActivity_AA> home = Robolectric.buildActivity(Anandavigrahaya_HomeActivity_AA.class).setup();
        // A device's public Downloads folder lies in its external storage, which FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        long[] ids = new long[2];
        String[] names = {"older.apk", "update.apk"};
        for (int i = 0; i < 2; i++) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(standIn.server.base() + "/" + names[i]))
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, names[i]);
            ids[i] = manager.enqueue(request);
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, ids[1]));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.renbeVio.fullhdplayervideos.provider/external/Download/update.apk", install.getData().toString());
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        home.destroy();
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))) {
            assertFalse(receiver instanceof DownloadCompleteReceiver);
        }
    }
}
