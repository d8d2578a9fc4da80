/*
 * Exercises the video player activity end to end under Robolectric. It covers choosing a media
 * source kind from the URL with request headers taken from the extras, resuming by alias, and
 * downloads. It also covers Wi-Fi sharing over three local HTTP servers, the Cast hand-off and
 * leaving the screen. Tests build intents with play, open activities with open, which records each
 * controller in the static opened list, and end them with close. closeAll runs after every test:
 * it ends any cast session, closes what is still open and stops the static servers the activity
 * may have left running. Assertions read the activity's static player field, which holds the
 * player after the last open.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA.player;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.media.core.storage.database.BookmarkContract;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * A two-cue English subtitle used as saved content; the WebVTT and shifted-time expectations
     * in these tests are derived from its times.
     */
    static final String SRT = "1\n00:00:01,000 --> 00:00:03,500\nIron Meridian\n\n2\n00:00:04,000 --> 00:00:06,500\nWhere are we going?\n";

    @Rule public StandIn standIn = new StandIn();
    /**
     * Controllers of activities not yet closed, shared by every test through static helpers, so
     * closeAll must empty it or later tests would close stale activities.
     */
    static final List<ActivityController<Anandavigrahaya_VideoPlayerActivity_AA>> opened = new ArrayList<>();

    /** The extras the detail screen puts for a movie (Iron Meridian) playing url. */
    static Intent play(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), Anandavigrahaya_VideoPlayerActivity_AA.class)
                .putExtra("movie_name", "Iron Meridian").putExtra("cover", "http://127.0.0.1/images/iron-meridian-cover.png")
                .putExtra("imdbid", "tt9000107").putExtra("isMovie", true).putExtra("streaming", url).putExtra("streaming_cast", url)
                .putExtra(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE, "Iron Meridian").putExtra("movie_id", "iron-meridian")
                .putExtra("movieAlias", "iron-meridian").putExtra("episode", "0").putExtra("headerStreaming", "");
    }

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned,
     * so the player is already prepared when the test reads it.
     */
    static Anandavigrahaya_VideoPlayerActivity_AA open(Intent intent) {
        ActivityController<Anandavigrahaya_VideoPlayerActivity_AA> controller =
                Robolectric.buildActivity(Anandavigrahaya_VideoPlayerActivity_AA.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Loops over a copy because matches are removed while iterating; an activity not in the list
     * is ignored, and the controller runs pause, stop and destroy in lifecycle order.
     */
    static void close(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        for (ActivityController<Anandavigrahaya_VideoPlayerActivity_AA> controller : new ArrayList<>(opened)) {
            if (controller.get() == activity) {
                opened.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /** A subtitle picked earlier for alias, as the player keeps it: its copy and the saved choice. */
    static void savedChoice(String alias, String srt) throws IOException {
        // The file name joins alias, language code, rating and title with "~". The preferences
        // named after the alias record the same parts plus displaysub "yes". commit writes
        // synchronously, so the next open sees the choice.
        Context app = RuntimeEnvironment.getApplication();
        String file = alias + "~eng~8.3~English.srt";
        try (FileOutputStream out = app.openFileOutput(file, Context.MODE_PRIVATE)) {
            out.write(srt.getBytes(UTF_8));
        }
        app.getSharedPreferences(alias, Context.MODE_PRIVATE).edit().putString("alias", alias).putString("filename", file)
                .putString("languagetype", "eng").putString("languagerating", "8.3").putString("title", "English")
                .putString("displaysub", "yes").commit();
    }

    /**
     * Reads a whole HTTP response as UTF-8 text; the tests use it to query the servers the
     * activity starts.
     */
    static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Ends the cast session, closes the players and stops the servers they left running. */
    static void closeAll() {
        // The finally block clears the list and stops the servers even when ending the session or
        // closing an activity throws, so one failure does not leave servers running for the next
        // test.
        try {
            CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().endSession();
            for (ActivityController<Anandavigrahaya_VideoPlayerActivity_AA> controller : new ArrayList<>(opened)) {
                close(controller.get());
            }
        } finally {
            opened.clear();
            if (Anandavigrahaya_VideoPlayerActivity_AA.subtitleServer != null) {
                Anandavigrahaya_VideoPlayerActivity_AA.subtitleServer.stop();
            }
            if (Anandavigrahaya_VideoPlayerActivity_AA.videoServer != null) {
                Anandavigrahaya_VideoPlayerActivity_AA.videoServer.stop();
            }
        }
    }

    @Test
    public void playsEachStreamKindWithItsHeadersAndShowsBufferingAndErrors() {
        String base = standIn.server.base() + "/media/iron-meridian/";
        // Headers arrive as a JSON object in headerStreaming. They must become default request
        // properties of the HTTP factory under dataSourceFactory, whose user agent is
        // FullHDPlayer.
        Anandavigrahaya_VideoPlayerActivity_AA activity = open(play(base + "360.m3u8")
                .putExtra("headerStreaming", "{\"Referer\":\"http://ref.example/\",\"X-Token\":\"t1\"}"));
        assertTrue(player.preparedSource instanceof HlsMediaSource);
        assertTrue(player.playWhenReady);
        assertEquals("Iron Meridian", ((android.widget.TextView) activity.findViewById(R.id.title_video)).getText().toString());
        DefaultHttpDataSourceFactory http = (DefaultHttpDataSourceFactory) ((DefaultDataSourceFactory) Anandavigrahaya_VideoPlayerActivity_AA.dataSourceFactory).baseFactory;
        assertEquals("FullHDPlayer", http.userAgent);
        assertEquals("http://ref.example/", http.getDefaultRequestProperties().getSnapshot().get("Referer"));
        assertEquals("t1", http.getDefaultRequestProperties().getSnapshot().get("X-Token"));

        // The spinner follows the player: a seek buffers, then the player is ready again.
        View spinner = activity.findViewById(R.id.exo_player_progress_bar);
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        // Seeking puts the player into buffering, which shows the spinner; idling lets it become
        // ready and hides the spinner again.
        player.seekTo(0, 30000);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        idle();
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        // A source error, here an HTTP 403, must produce the try-another-stream toast.
        player.fireError(ExoPlaybackException.createForSource(new IOException("HTTP 403")));
        assertEquals("This stream can't play, please try another stream from quality list", ShadowToast.getTextOfLatestToast());
        close(activity);

        // The source kind comes from the path: DASH, SmoothStreaming, progressive.
        String[] urls = {base + "main.mpd", base + "main.ism/Manifest", base + "480.mp4?x=.m3u8"};
        // The kind follows the path, not the query: "480.mp4?x=.m3u8" must yield a progressive
        // ExtractorMediaSource although the query ends in .m3u8.
        Class<?>[] kinds = {DashMediaSource.class, SsMediaSource.class, ExtractorMediaSource.class};
        for (int i = 0; i < urls.length; i++) {
            // Each activity is closed at once; player still holds the prepared instance, so its
            // source class can be checked after closing.
            close(open(play(urls[i])));
            assertEquals(urls[i], kinds[i], player.preparedSource.getClass());
        }
    }

    @Test
    public void resumesTheSameAliasOnlyAndOnlyFromASeekableWindow() {
        String url = standIn.server.base() + "/media/iron-meridian/480.mp4";
        Anandavigrahaya_VideoPlayerActivity_AA first = open(play(url));
        // 5000 ms of progress is kept on close under the iron-meridian alias.
        player.advance(5000);
        close(first);

        // The same URL under another alias must start at zero, so positions are keyed by alias,
        // not URL.
        close(open(play(url).putExtra("movieAlias", "paper-comets")));
        assertEquals(0, player.positionMs);

        Anandavigrahaya_VideoPlayerActivity_AA again = open(play(url));
        assertEquals(5000, player.positionMs);
        // A live window can't be sought: its position is not kept.
        player.setSeekable(false);
        player.advance(3000);
        close(again);
        open(play(url));
        assertEquals(5000, player.positionMs);
    }

    @Test
    public void downloadsM3u8InTheBackgroundAndOtherUrlsWithDownloadManager() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A file opened with the "local" extra refuses to download and only toasts.
        Anandavigrahaya_VideoPlayerActivity_AA local = open(play("iron-meridian0.mp4").putExtra("local", "true"));
        local.findViewById(R.id.btn_download).performClick();
        assertEquals("Download only works for watching online", ShadowToast.getTextOfLatestToast());
        close(local);

        Anandavigrahaya_VideoPlayerActivity_AA activity = open(play(standIn.server.base() + "/media/iron-meridian/360.m3u8"));
        activity.findViewById(R.id.btn_download).performClick();
        // Without storage permission the click toasts and requests it with request code 3 instead
        // of downloading.
        assertEquals("Please access permission Storage for HD Movies App", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        activity.findViewById(R.id.btn_download).performClick();
        assertEquals("Iron Meridian downloading ...", ShadowToast.getTextOfLatestToast());
        // An .m3u8 stream is downloaded in the background and tracked in the downloads table; the
        // test waits until the row with file_path iron-meridian0.mp4 has status "1".
        StandIn.waitFor(() -> "1".equals(column("file_path = 'iron-meridian0.mp4'", "status")));
        close(activity);

        // The Downloads screen's test follows both kinds to their end.
        String mp4 = standIn.server.base() + "/media/iron-meridian/720.mp4";
        // Other URLs go to DownloadManager: a row with status 0 stores the DownloadManager id and
        // alias, and that id leads to a request for the same URL titled with the movie name.
        open(play(mp4)).findViewById(R.id.btn_download).performClick();
        String id = column("status = 0", "id_download");
        assertEquals("iron-meridian", column("status = 0", "episode_alias"));
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(Long.parseLong(id));
        assertEquals(Uri.parse(mp4), shadowOf(request).getUri());
        assertEquals("Iron Meridian", shadowOf(request).getTitle());
    }

    /**
     * Returns the named column of the first download row matching where, or null when no row
     * matches; try-with-resources closes the cursor.
     */
    static String column(String where, String name) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(BookmarkContract.DownloadEntry.CONTENT_URI, null, where, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(name)) : null;
        }
    }

    /**
     * With on, fakes an active, connected Wi-Fi network; with off, there is no active network.
     * Either way, the Wi-Fi connection info gets a fixed local address that the share and cast
     * URLs are built from.
     */
    static void wifi(boolean on) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(on);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        // The type name is set by reflection, since the shadow factory call takes no argument for
        // it.
        ReflectionHelpers.setField(network, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? network : null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void wifiShareServesSubtitleVideoAndPageUntilOk() throws Exception {
        // An empty streaming_cast extra marks a stream that cannot be shared, so the button only
        // toasts.
        Anandavigrahaya_VideoPlayerActivity_AA noCast = open(play(standIn.server.base() + "/media/iron-meridian/360.m3u8")
                .putExtra("streaming_cast", ""));
        noCast.findViewById(R.id.btn_wifi).performClick();
        assertEquals("Sorry, this feature can not be used because the stream is not supported cast for other devices",
                ShadowToast.getTextOfLatestToast());
        close(noCast);

        // A downloaded file, opened from the downloads list.
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "iron-meridian0.mp4");
        // The local file is placed in the public Downloads directory under the name passed as
        // streaming, and savedChoice gives it a subtitle to serve.
        video.getParentFile().mkdirs();
        byte[] bytes = "not really a movie".getBytes(UTF_8);
        Files.write(video.toPath(), bytes);
        savedChoice("iron-meridian", SRT);
        Anandavigrahaya_VideoPlayerActivity_AA activity = open(play("iron-meridian0.mp4").putExtra("local", "true"));
        wifi(false);
        activity.findViewById(R.id.btn_wifi).performClick();
        assertEquals("You're Offline. Please connect to Wi-Fi", ShadowToast.getTextOfLatestToast());

        wifi(true);
        activity.findViewById(R.id.btn_wifi).performClick();
        // Sharing starts its servers off the main thread, so the test waits for shareServer;
        // playback is paused while the address dialog is up.
        StandIn.waitFor(() -> activity.shareServer != null);
        assertFalse(player.playWhenReady);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("http://192.168.1.20:4321"));
        // The subtitle server turns the saved SRT into WebVTT: a WEBVTT header is added, the
        // commas in cue times become dots, and every cue ends with a blank line.
        assertEquals("WEBVTT\n\n1\n00:00:01.000 --> 00:00:03.500\nIron Meridian\n\n2\n00:00:04.000 --> 00:00:06.500\nWhere are we going?\n\n",
                get("http://127.0.0.1:1234/subtitle.vtt"));
        // The video server returns the file's bytes unchanged.
        assertArrayEquals(bytes, get("http://127.0.0.1:2222/video.mp4").getBytes(UTF_8));
        // The page names the movie and links video and subtitle through the Wi-Fi address rather
        // than loopback, so another device on the network can reach them.
        String page = get("http://127.0.0.1:4321/");
        assertTrue(page, page.contains("Iron Meridian") && page.contains("http://192.168.1.20:2222/video.mp4")
                && page.contains("http://192.168.1.20:1234/subtitle.vtt"));

        // Pressing OK resumes playback and stops both the page server and the subtitle server.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(player.playWhenReady);
        assertFalse(activity.shareServer.isAlive());
        assertFalse(Anandavigrahaya_VideoPlayerActivity_AA.subtitleServer.isAlive());
    }

    @Test
    public void castLoadsTheMediaAtThePositionAndItsEndResumesLocally() throws Exception {
        wifi(true);
        savedChoice("iron-meridian", SRT);
        String url = standIn.server.base() + "/media/iron-meridian/720.mp4";
        Anandavigrahaya_VideoPlayerActivity_AA casting = open(play(url));
        // Starting a session after 7000 ms of play must hand the media to the receiver at that
        // position and pause the local player.
        player.advance(7000);
        SessionManager sessions = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
        RemoteMediaClient client = sessions.startSession().getRemoteMediaClient();

        MediaInfo media = client.mediaInfo;
        assertEquals(url, media.getContentId());
        assertEquals("Iron Meridian", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals(Uri.parse("http://127.0.0.1/images/iron-meridian-cover.png"), media.getMetadata().getImages().get(0).getUrl());
        // The subtitle is sent as a WebVTT track served from the Wi-Fi address, and that track, id
        // 1, is made active.
        assertEquals("http://192.168.1.20:1234/subtitle.vtt", media.getMediaTracks().get(0).getContentId());
        assertArrayEquals(new long[]{1}, client.activeTrackIds);
        assertEquals(7000, client.position);
        assertFalse(player.playWhenReady);

        // Ending the session brings the receiver's last progress, 12000 ms, back to the local
        // player, resumes playing and stops the subtitle server.
        client.progress(12000);
        sessions.endSession();
        assertEquals(12000, player.positionMs);
        assertTrue(player.playWhenReady);
        assertFalse(Anandavigrahaya_VideoPlayerActivity_AA.subtitleServer.isAlive());

        // Closed while casting, the cast stopped meanwhile: the next video plays here.
        sessions.startSession();
        // The activity is destroyed while the session is live; the session ends afterwards, and
        // the next open must still play locally.
        close(casting);
        sessions.endSession();
        open(play(url));
        assertTrue(player.playWhenReady);

        // A new video opened while another is cast casts from its start.
        RemoteMediaClient next = sessions.startSession().getRemoteMediaClient();
        // The receiver is at 20000 ms on the current media; a different alias opened during the
        // session must be cast from position 0, not from that progress.
        next.progress(20000);
        open(play(standIn.server.base() + "/media/paper-comets/720.mp4").putExtra("movieAlias", "paper-comets"));
        assertEquals(0, next.position);
    }

    @Test
    public void closeReleasesThePlayerAndBackLeavesAsTheScreenWidthSays() {
        String url = standIn.server.base() + "/media/iron-meridian/480.mp4";
        Anandavigrahaya_VideoPlayerActivity_AA closed = open(play(url));
        closed.findViewById(R.id.btn_close).performClick();
        // player is the instance of the activity just closed, so released reports that activity's
        // player.
        assertTrue(player.released);
        assertTrue(closed.isFinishing());

        Anandavigrahaya_VideoPlayerActivity_AA narrow = open(play(url));
        narrow.onBackPressed();
        assertTrue(player.released);
        assertTrue(narrow.isFinishing());

        // At 1920 dp wide, the first back moves focus to the close button instead of leaving, and
        // only the second back finishes.
        RuntimeEnvironment.setQualifiers("w1920dp-h1080dp");
        Anandavigrahaya_VideoPlayerActivity_AA wide = open(play(url));
        wide.onBackPressed();
        assertTrue(wide.findViewById(R.id.btn_close).isFocused());
        assertFalse(wide.isFinishing());
        wide.onBackPressed();
        assertTrue(wide.isFinishing());
        // Destroying the activity through its controller releases this player as well.
        close(wide);
        assertTrue(player.released);
    }
}
