/*
 * Drives the download flow end to end under Robolectric. download opens a player on a URL through
 * VideoPlayerTest and taps its Download button, which stores a row in the downloads provider. end
 * then plays DownloadManager's part for one id: it sets the status, creates the file on success
 * and broadcasts ACTION_DOWNLOAD_COMPLETE. The tests check the downloads screen's rows, play,
 * delete and retry, that scrolled rows rebind their episode line, and that home's receiver opens
 * the installer for a finished APK and is unregistered when home is destroyed.
 */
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
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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

    /**
     * Taps Download in the player on url, as a person does: for a movie when episode is null,
     * else for that episode of the show; the player stores the row.
     */
    void download(String name, String episode, String url) {
        // The cover URL points at the server, so the row thumbnail can later load from it.
        Anandavigrahaya_VideoPlayerActivity_AA player = VideoPlayerTest.open(VideoPlayerTest.play(url).putExtra("movie_name", name)
                .putExtra(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE, episode == null ? name : episode).putExtra("isMovie", episode == null)
                .putExtra("cover", standIn.server.base() + "/images/iron-meridian-cover.png"));
        player.findViewById(R.id.btn_download).performClick();
        // The player is closed before the next call opens a new one.
        VideoPlayerTest.close(player);
    }

    /** The DownloadManager id of the download titled title. */
    long idOf(String title) {
        // Episode rows are titled as episode, " ::: ", show name. An unknown title leaves the
        // cursor before its first row, so getLong throws.
        try (Cursor cursor = app.getContentResolver().query(BookmarkContract.DownloadEntry.CONTENT_URI, null, "title = ?", new String[]{title}, null)) {
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndexOrThrow("id_download"));
        }
    }

    /** DownloadManager ends the download: it saves the file when it succeeds, then tells the app. */
    File end(long id, int status) throws Exception {
        // The shadow keeps each enqueued request by id, and the status set on it is what a later
        // query reports.
        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(id);
        shadowOf(request).setStatus(status);
        File file = new File(shadowOf(request).getDestination().getPath());
        // Only a success leaves a file, created empty at the request's destination; after a
        // failure the returned file does not exist.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling runs the app's receiver for the broadcast before end returns.
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    static DownloadAdapter.DownloadViewHolder row(Anandavigrahaya_DownloadActivity_AA screen, int position) {
        // Idling first lets pending adapter updates and layout finish, so the holder is bound; a
        // position off screen gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DownloadAdapter.DownloadViewHolder) screen.downloadList.findViewHolderForAdapterPosition(position);
    }

    /**
     * Waits until Picasso puts a downloaded image into the view (its placeholder is a plain
     * drawable); the clock moves on, as Picasso's retries and batches wait for it.
     */
    static void waitForImage(Callable<ImageView> view) throws Exception {
        StandIn.waitFor(() -> {
            // Each poll moves the clock 100 ms so Picasso's delayed retries and batched deliveries
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable image = view.call().getDrawable();
            return image != null && image.getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    static String text(TextView view) {
        // Returns null for a hidden view, so tests can assert that a line is absent rather than
        // merely blank.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * A 1000 dp tall screen lets all four rows be laid out at once.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void downloadsShowTheRowsPlayDeleteAndRetry() throws Exception {
        // Storage permission is granted before any download is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Home stays created, with its receivers registered, while the downloads end.
        ActivityController<Anandavigrahaya_HomeActivity_AA> home = Robolectric.buildActivity(Anandavigrahaya_HomeActivity_AA.class).setup();
        String mp4 = standIn.server.base() + "/media/iron-meridian/720.mp4";
        download("Night Ferry", null, mp4);
        end(idOf("Night Ferry"), DownloadManager.STATUS_FAILED);
        download("Harbor Lights - Season 1", "Episode 3", mp4);
        download("Harbor Lights - Season 1", "Episode 1", mp4);
        // An episode's title combines episode and show, so the lookup uses "Episode 1 ::: Harbor
        // Lights - Season 1".
        File episode = end(idOf("Episode 1 ::: Harbor Lights - Season 1"), DownloadManager.STATUS_SUCCESSFUL);
        download("Iron Meridian", null, standIn.server.base() + "/media/iron-meridian/360.m3u8");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "iron-meridian0.mp4");
        // The m3u8 download is waited on through its row until its status column reads 1; the file
        // it writes holds 3 × 16 × 1024 = 49152 bytes.
        StandIn.waitFor(() -> "1".equals(VideoPlayerTest.column("file_path = 'iron-meridian0.mp4'", "status")));
        assertEquals(3 * 16 * 1024, file.length());

        Anandavigrahaya_DownloadActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_DownloadActivity_AA.class).setup().get();
        assertEquals("Downloads", screen.getSupportActionBar().getTitle());
        // Four rows, newest first: Iron Meridian, Episode 1, Episode 3 still downloading, and the
        // failed Night Ferry.
        assertEquals(4, screen.adapter.getItemCount());
        DownloadAdapter.DownloadViewHolder movie = row(screen, 0);
        assertEquals("Iron Meridian", text(movie.subtitle));
        assertNull(text(movie.episodeName));
        assertEquals("Complete", text(movie.statusText));
        assertEquals(View.VISIBLE, movie.playButton.getVisibility());
        // The episode line carries a trailing space, as shown on the row.
        assertEquals("Episode 1 ", text(row(screen, 1).episodeName));
        assertEquals("Harbor Lights - Season 1", text(row(screen, 1).subtitle));
        assertEquals("Complete", text(row(screen, 1).statusText));
        assertEquals("Downloading", text(row(screen, 2).statusText));
        // A download still running has no play button.
        assertEquals(View.GONE, row(screen, 2).playButton.getVisibility());
        assertEquals("Failed", text(row(screen, 3).statusText));
        // The offline attempt fails after Picasso's retries, then the thumbnail comes from the server.
        waitForImage(() -> row(screen, 0).image);

        // Play opens the file the download saved.
        movie.playButton.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Anandavigrahaya_VideoPlayerActivity_AA.class.getName(), play.getComponent().getClassName());
        // The local file path is passed as the stream, with local set to "true".
        assertEquals(file.getPath(), play.getStringExtra("streaming"));
        assertEquals("Iron Meridian", play.getStringExtra("movie_name"));
        assertTrue(play.getBooleanExtra("isMovie", false));
        assertEquals("iron-meridian", play.getStringExtra("movie_id"));
        assertEquals("tt9000107", play.getStringExtra("imdbid"));
        assertEquals("iron-meridian", play.getStringExtra("movieAlias"));
        assertEquals("true", play.getStringExtra("local"));
        // A long press offers play and delete too; its Play plays as the button does.
        assertTrue(row(screen, 1).itemView.performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The menu's third item deletes with the file; item 0 is Play.
        assertEquals("Delete with file", menu.getListView().getAdapter().getItem(2).toString());
        shadowOf(menu).clickOnItem(0);
        play = shadowOf(screen).getNextStartedActivity();
        assertEquals(episode.getPath(), play.getStringExtra("streaming"));
        // Playing leaves the episode file in place.
        assertTrue(episode.exists());
        assertEquals("Episode 1 ", play.getStringExtra(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE));
        assertFalse(play.getBooleanExtra("isMovie", true));

        movie.retryButton.performClick();
        assertEquals("Please try again late.This movie is updating ..", ShadowToast.getTextOfLatestToast());

        // Each pass deletes row 0 after confirming. The first pass removes the movie and its file,
        // and the episode then moves to row 0, so two passes remove both saved files.
        for (File saved : new File[]{file, episode}) {
            row(screen, 0).deleteButton.performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Remove from list?", shadowOf(confirm).getMessage());
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(saved.exists());
        }
        // Two rows remain: the downloading episode and the failed movie.
        assertEquals(2, screen.adapter.getItemCount());

        // The action bar's home item finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        home.destroy();
    }

    @Test
    public void scrolledRowsKeepTheirEpisodeLine() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Newest first: six movies, then six episodes, which take the movies' scrolled-away rows.
        for (int i = 0; i < 12; i++) {
            download(i < 6 ? "Harbor Lights - Season 1" : "Movie " + i, i < 6 ? "Episode " + i : null, standIn.server.base() + "/media/iron-meridian/720.mp4");
        }
        Anandavigrahaya_DownloadActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_DownloadActivity_AA.class).setup().get();
        for (int position = 0; position < 12; position++) {
            // Scrolling one position at a time recycles holders, so a holder that showed a movie
            // is rebound to an episode and must show its line again, and the reverse.
            screen.downloadList.scrollToPosition(position);
            DownloadAdapter.DownloadViewHolder row = row(screen, position);
            // Newest first, positions 0 to 5 are Movie 11 down to Movie 6, and positions 6 to 11
            // are Episode 5 down to Episode 0. So position p above 5 shows Episode 11 − p; for
            // example, position 7 shows Episode 4.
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
        // Two APK downloads end successfully, but only the second id is broadcast, so exactly one
        // install intent must follow.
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
        // The URI goes through the app's FileProvider authority under its external root.
        assertEquals("content://com.renbeVio.fullhdplayervideos.provider/external/Download/update.apk", install.getData().toString());
        // No second intent follows, because the older APK's completion was never broadcast.
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        home.destroy();
        // Once home is destroyed, no DownloadCompleteReceiver is left registered for the action.
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))) {
            assertFalse(receiver instanceof DownloadCompleteReceiver);
        }
    }
}
