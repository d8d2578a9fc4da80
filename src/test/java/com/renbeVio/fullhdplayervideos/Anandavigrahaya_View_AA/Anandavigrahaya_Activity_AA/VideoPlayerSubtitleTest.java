/*
 * Checks how the player activity picks, shifts, merges and restores subtitles. The sources are
 * offline copies named "alias~language~rating~title.srt", online results fetched from the local
 * server, an external URL, and the style and toggle controls. Every path ends with the chosen text
 * rewritten to subtitle.srt in app storage. The player is then prepared with a MergingMediaSource
 * of the video and that file, which assertSubtitleMerged verifies. Activities are opened and
 * closed through VideoPlayerTest's helpers. tearDown closes them all and stops their servers, so
 * the static player state and servers do not leak into the next test.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA.player;
import static com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.VideoPlayerTest.close;
import static com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.VideoPlayerTest.idle;
import static com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.VideoPlayerTest.open;
import static com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.VideoPlayerTest.play;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import ads.kundaline.AdConfig2;
import app.video.player.view.fragment.OnlineFragment;
import app.video.player.view.fragment.SubtitleManager;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerSubtitleTest {
    @Rule public StandIn standIn = new StandIn();

    @After
    public void tearDown() {
        VideoPlayerTest.closeAll();
    }

    /**
     * Reads a file from the app's private files directory as UTF-8; it throws IOException if the
     * activity never wrote that file.
     */
    static String file(String name) throws IOException {
        return new String(Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(name).toPath()), UTF_8);
    }

    static String text(Anandavigrahaya_VideoPlayerActivity_AA activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The player now plays its video with subtitle.srt merged in. */
    static void assertSubtitleMerged() {
        // The cast fails unless the player was prepared with a merge, so a subtitle that was never
        // loaded surfaces here as a ClassCastException.
        MergingMediaSource merged = (MergingMediaSource) player.preparedSource;
        // The video part must be the very instance held in the activity's static mediaSource, not
        // an equal rebuilt one.
        assertSame(Anandavigrahaya_VideoPlayerActivity_AA.mediaSource, merged.sources[0]);
        SingleSampleMediaSource subtitle = (SingleSampleMediaSource) merged.sources[1];
        assertEquals(Uri.fromFile(RuntimeEnvironment.getApplication().getFileStreamPath("subtitle.srt")), subtitle.uri);
        assertEquals("application/x-subrip", subtitle.format.sampleMimeType);
        assertTrue(player.playWhenReady);
    }

    @Test
    public void offlineSubtitleIsShiftedMergedAtThePositionAndRestoredOnReopen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Two copies are written, but only the one for the open alias, iron-meridian, may be
        // listed, so the list holds a single Spanish item.
        try (FileOutputStream out = app.openFileOutput("iron-meridian~spa~7.4~Spanish.srt", Context.MODE_PRIVATE)) {
            out.write("1\r\n00:00:01,000 --> 00:00:03,500\r\n¿Adónde\r\nvamos?\r\n\r\n2\r\n00:00:04,000 --> 00:00:06,500\r\nSigue.\r\n".getBytes(UTF_8));
        }
        try (FileOutputStream out = app.openFileOutput("paper-comets~eng~7.8~English.srt", Context.MODE_PRIVATE)) {
            out.write(VideoPlayerTest.SRT.getBytes(UTF_8));
        }
        String url = standIn.server.base() + "/media/iron-meridian/480.mp4";
        Anandavigrahaya_VideoPlayerActivity_AA activity = open(play(url));
        activity.findViewById(R.id.btn_subtitles).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.slideView).getVisibility());
        RecyclerView list = SubtitleManager.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Spanish", ((TextView) list.getChildAt(0).findViewById(R.id.subtitle_language)).getText().toString());

        // A 1.5 s delay: the first cue would start before zero, so it starts at zero.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_plus).performClick();
        }
        // The position is moved before the pick so the test can show that merging the subtitle
        // resumes at 4000 ms instead of restarting.
        player.advance(4000);
        list.getChildAt(0).performClick();
        // Advancing the main looper by 500 ms runs the work posted by the pick, after which the
        // panel must no longer be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.slideView).getVisibility());
        // The subtitle button shows the first two letters of the picked title, so "Spanish" gives
        // "Sp".
        assertEquals("Sp", text(activity, R.id.btn_subtitles));
        assertTrue(((CheckBox) activity.findViewById(R.id.ckb_subtitle)).isChecked());
        // The rewritten copy uses \n line ends although the source used \r\n, and every cue, the
        // last included, ends with a blank line.
        assertEquals("1\n00:00:00,000 --> 00:00:02,000\n¿Adónde\nvamos?\n\n2\n00:00:02,500 --> 00:00:05,000\nSigue.\n\n", file("subtitle.srt"));
        assertSubtitleMerged();
        assertEquals(4000, player.positionMs);
        close(activity);

        // Reopening the same alias must restore the pick, its shifted file, the checked box and
        // the 4000 ms position with no clicks.
        Anandavigrahaya_VideoPlayerActivity_AA again = open(play(url));
        assertEquals("Sp", text(again, R.id.btn_subtitles));
        assertTrue(((CheckBox) again.findViewById(R.id.ckb_subtitle)).isChecked());
        assertSubtitleMerged();
        assertEquals(4000, player.positionMs);
    }

    @Test
    public void onlineSubtitlesAreSearchedFetchedShiftedAndKeptOnce() throws Exception {
        String url = standIn.server.base() + "/media/the-salt-orchard/720.mp4";
        Anandavigrahaya_VideoPlayerActivity_AA activity = open(play(url).putExtra("movieAlias", "the-salt-orchard")
                .putExtra("movie_name", "The Salt Orchard").putExtra("imdbid", "tt9000114"));
        // The online search finishes in the background, so the list is read only after the
        // activity has set onlineAdapter.
        StandIn.waitFor(() -> Anandavigrahaya_VideoPlayerActivity_AA.onlineAdapter != null);
        RecyclerView list = OnlineFragment.recyclerView;
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Spanish", ((TextView) list.getChildAt(1).findViewById(R.id.subtitle_language)).getText().toString());
        assertEquals(View.GONE, OnlineFragment.emptyView.getVisibility());

        ((EditText) activity.findViewById(R.id.edt_td)).setText("1.0");
        // The typed 1.0 s delay is applied to the fetched cues: 1.000–3.500 becomes 0.000–2.500
        // and 4.000–6.500 becomes 3.000–5.500.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.waitFor(() -> player.preparedSource instanceof MergingMediaSource);
        assertSubtitleMerged();
        // Once the merged source is prepared, the player's progress bar must be invisible again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.exo_player_progress_bar).getVisibility());
        assertTrue(file("subtitle.srt").startsWith("1\n00:00:00,000 --> 00:00:02,500\nThe Salt Orchard\n\n2\n00:00:03,000 --> 00:00:05,500\n¿Adónde vamos?\n\n"));
        // The copy for the Offline tab is kept as fetched, so loading it shifts it once.
        String copy = file("the-salt-orchard~spa~5.4~Spanish.srt");
        assertTrue(copy.startsWith("1\n00:00:01,000 --> 00:00:03,500\nThe Salt Orchard\n\n2\n00:00:04,000 --> 00:00:06,500\n¿Adónde vamos?\n"));
        close(activity);

        // Opened again in a new process: the pick is fetched again and kept under its own name.
        app.adapter.SubtitleStorage.subtitlePath = null;
        open(play(url).putExtra("movieAlias", "the-salt-orchard").putExtra("imdbid", "tt9000114"));
        StandIn.waitFor(() -> player.preparedSource instanceof MergingMediaSource);
        // The fetch on reopening must leave the kept copy exactly as the first fetch wrote it, and
        // the save must not end in the error toast.
        assertEquals(copy, file("the-salt-orchard~spa~5.4~Spanish.srt"));
        assertNotEquals("Error to saving file!!", ShadowToast.getTextOfLatestToast());

        // Without an IMDb id, or for a title the service has nothing for, the tab says so.
        for (String imdb : new String[]{null, "tt9000135"}) {
            open(play(url).putExtra("movieAlias", "glass-harbor").putExtra("imdbid", imdb));
            StandIn.waitFor(() -> OnlineFragment.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(View.INVISIBLE, OnlineFragment.progressBar.getVisibility());
        }
        // So does a service that answers with a page that is not XML.
        AdConfig2.subtitleApiUrl = standIn.server.base() + "/";
        // Pointing the subtitle API at the server root makes the search receive a non-XML page,
        // which must still end on the empty view.
        open(play(url));
        StandIn.waitFor(() -> OnlineFragment.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void externalUrlIsLoadedAndBackClosesItsPanel() throws Exception {
        Anandavigrahaya_VideoPlayerActivity_AA activity = open(play(standIn.server.base() + "/media/iron-meridian/480.mp4"));
        activity.findViewById(R.id.btn_subtitles).performClick();
        View external = activity.findViewById(R.id.rlv_external_tab);
        // The third tab opens the external-URL panel in place of the slide panel.
        Anandavigrahaya_VideoPlayerActivity_AA.tabLayout.getTabAt(2).select();
        assertEquals(View.VISIBLE, external.getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.slideView).getVisibility());
        // While the external panel is open, back closes it and returns to the slide panel instead
        // of leaving the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, external.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.slideView).getVisibility());
        assertFalse(activity.isFinishing());

        Anandavigrahaya_VideoPlayerActivity_AA.tabLayout.getTabAt(2).select();
        ((EditText) activity.findViewById(R.id.tv_detailsub)).setText(standIn.server.base() + "/subtitles/9100001.srt");
        // The click hides the panel at once; the fetch and merge finish later, hence the wait on
        // preparedSource.
        activity.findViewById(R.id.btn_add_external).performClick();
        assertEquals(View.GONE, external.getVisibility());
        StandIn.waitFor(() -> player.preparedSource instanceof MergingMediaSource);
        assertSubtitleMerged();
        assertTrue(file("subtitle.srt").startsWith("1\n00:00:01,000 --> 00:00:03,500\nIron Meridian\n\n"));
        // Reloading the offline list must then show one entry, so the subtitle fetched from the
        // URL is also kept as an offline copy.
        SubtitleManager.loadSubtitles();
        assertEquals(1, SubtitleManager.adapter.getItemCount());
    }

    @Test
    public void delaySizeFontBackgroundAndToggleChangeTheSubtitles() throws Exception {
        // savedChoice writes an English copy and its preferences, so the activity opens with that
        // subtitle already loaded and the button reading "En".
        VideoPlayerTest.savedChoice("iron-meridian", VideoPlayerTest.SRT);
        Anandavigrahaya_VideoPlayerActivity_AA activity = open(play(standIn.server.base() + "/media/iron-meridian/480.mp4"));
        String loaded = file("subtitle.srt");
        // Two plus clicks and one minus click leave 0.5, so each click moves the delay by 0.5 s in
        // either direction.
        activity.findViewById(R.id.btn_plus).performClick();
        activity.findViewById(R.id.btn_plus).performClick();
        activity.findViewById(R.id.btn_minius).performClick();
        assertEquals("0.5", text(activity, R.id.edt_td));
        // The delay waits for the next load.
        assertEquals(loaded, file("subtitle.srt"));

        SubtitleView subtitles = Anandavigrahaya_VideoPlayerActivity_AA.playerView.getSubtitleView();
        // The large size option sets size type 2 with a size of 40 on the player's SubtitleView.
        activity.findViewById(R.id.rdb_size_large).performClick();
        assertEquals(2, subtitles.textSizeType);
        assertEquals(40f, subtitles.textSize, 0f);
        activity.findViewById(R.id.rdb_bold).performClick();
        assertSame(Typeface.DEFAULT_BOLD, subtitles.style.typeface);
        // The third font option must set a typeface that is neither the default nor the bold one.
        activity.findViewById(R.id.rbn_blesd).performClick();
        assertTrue(subtitles.style.typeface != Typeface.DEFAULT && subtitles.style.typeface != Typeface.DEFAULT_BOLD);
        // Each click on the background box flips the background between transparent and black.
        activity.findViewById(R.id.ckb_background).performClick();
        assertEquals(Color.TRANSPARENT, subtitles.style.backgroundColor);
        activity.findViewById(R.id.ckb_background).performClick();
        assertEquals(Color.BLACK, subtitles.style.backgroundColor);

        // Unchecking hides the subtitles, resets the button to "CC" and saves "none" as
        // displaysub; checking again restores "En" and "yes".
        activity.findViewById(R.id.ckb_subtitle).performClick();
        assertEquals(View.INVISIBLE, subtitles.getVisibility());
        assertEquals("CC", text(activity, R.id.btn_subtitles));
        assertEquals("none", displaysub());
        activity.findViewById(R.id.ckb_subtitle).performClick();
        assertEquals(View.VISIBLE, subtitles.getVisibility());
        assertEquals("En", text(activity, R.id.btn_subtitles));
        assertEquals("yes", displaysub());
    }

    /**
     * Reads displaysub from the preferences file named after the iron-meridian alias, or "" when
     * unset.
     */
    static String displaysub() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("iron-meridian", Context.MODE_PRIVATE).getString("displaysub", "");
    }
}
