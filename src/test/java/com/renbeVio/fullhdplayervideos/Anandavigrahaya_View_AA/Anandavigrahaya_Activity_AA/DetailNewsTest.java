/*
 * Drives the title detail screen under Robolectric against the StandIn rule's server. Each test
 * launches the activity with alias and title extras and waits until its item is set. It then reads
 * views, clicks rows of the Servers, episode and similar tabs, and checks the Intent handed to the
 * next activity. The helpers share that path: start builds and sets up the activity, open adds the
 * wait, row lays a tab's list out so its view holders exist, and started pops the next started
 * activity and checks its class. Static state in AdConfig2 and BookmarkDbHelper is reset around
 * each test because the tests change it.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.kundaline.AdConfig2;
import app.events.EdgeTouchListener;
import app.fragments.DetailTabPage;
import app.media.core.storage.database.BookmarkContract;
import app.screens.InterstitialAdHandler;
import app.screens.NewsActivityCallback;
import app.screens.NewsUrlOverrideClient;
import app.screens.NewsWebViewClient;
import app.video.player.data.db.BookmarkDbHelper;
import app.video.player.data.db.BookmarkEntry;

@RunWith(RobolectricTestRunner.class)
public class DetailNewsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Registers Picasso's provider under the app's authority so image loads can run. It also
     * resets static state that outlives a test: the interstitial counter decides whether a stream
     * click asks for an ad first, and the static dbHelper is cleared between tests.
     */
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renbeVio.fullhdplayervideos.com.squareup.picasso");
        AdConfig2.interstitialCounter = 0;
        BookmarkDbHelper.dbHelper = null;
    }

    /**
     * A script set by one test stays in this static field; clearing it keeps it out of the
     * JavaScript that later tests check.
     */
    @After
    public void tearDown() {
        AdConfig2.defaultScript = "";
    }

    /**
     * Runs the activity through create, start and resume with the two extras, without waiting for
     * data. The unknown-title test calls it directly, since item never loads there.
     */
    static Anandavigrahaya_DetailNewsActivity_AA start(String alias, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Anandavigrahaya_DetailNewsActivity_AA.class)
                .putExtra("alias", alias).putExtra("title", title);
        return Robolectric.buildActivity(Anandavigrahaya_DetailNewsActivity_AA.class, intent).setup().get();
    }

    /**
     * Polls until the activity's item field is non-null, so later reads of detail views and tab
     * lists see the loaded title.
     */
    static Anandavigrahaya_DetailNewsActivity_AA open(String alias, String title) throws Exception {
        Anandavigrahaya_DetailNewsActivity_AA detail = start(alias, title);
        StandIn.waitFor(() -> detail.item != null);
        return detail;
    }

    /**
     * Runs only tasks already due on the main looper without moving the clock, so delayed tasks
     * such as the ad dismiss delay stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at position of a tab's list, laid out as on a screen. */
    static View row(DetailTabPage page, int position) {
        // Robolectric does no layout pass here, so the list is measured at exactly 480 by 4000 px
        // and laid out. The tall area lets rows far down be bound; a position outside it would
        // give a null holder and a NullPointerException on itemView.
        page.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.list.layout(0, 0, 480, 4000);
        return page.list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean loaded(ImageView image) {
        // The image's drawable is compared by simple class name, which tells a delivered Picasso
        // image from a placeholder; a null drawable throws here.
        return image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Waits for Picasso, which hands its results over on a 200 ms delay of the clock. */
    static void waitForImages(ImageView... images) throws Exception {
        // Each poll moves the clock 250 ms, past the 200 ms hand-over delay, so every round can
        // deliver results. The condition holds only once every image shows a Picasso drawable.
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (ImageView image : images) {
                if (!loaded(image)) {
                    return false;
                }
            }
            return true;
        });
    }

    static Intent started(Anandavigrahaya_DetailNewsActivity_AA detail, Class<?> screen) {
        // Each call consumes one started intent, so repeated calls walk through started activities
        // in order. If none started, getComponent throws on null.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void setPrefs(String file, String key, String value) {
        // commit writes synchronously, so an activity opened afterwards reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putString(key, value).commit();
    }

    /** A stream of the title that is a web page, as the backend would list it, picked from the list. */
    static void pickPage(Anandavigrahaya_DetailNewsActivity_AA detail, String url) throws Exception {
        ContentValues values = new ContentValues();
        // alias is set from the activity's static movieId, tying the row to the title on screen;
        // the other columns give it the values a listed stream carries.
        values.put("alias", Anandavigrahaya_DetailNewsActivity_AA.movieId);
        values.put("cast", "false");
        values.put("url", url);
        values.put("name", "Web");
        values.put("level", 1);
        values.put("quality", "720");
        detail.getContentResolver().insert(BookmarkContract.StreamEntry.CONTENT_URI, values);
        // showStreams reloads the stream cursor so the inserted row appears; the click goes to the
        // last position, where the new row is expected.
        detail.showStreams();
        row(detail.streamPage, detail.streamCursor.getCount() - 1).performClick();
    }

    @Test
    public void opensATitleAndShowsItsDetail() throws Exception {
        Anandavigrahaya_DetailNewsActivity_AA detail = open("iron-meridian", "Iron Meridian");
        View screen = detail.getWindow().getDecorView();
        assertEquals("Iron Meridian", text(screen, R.id.detail_title));
        assertEquals("2012", text(screen, R.id.detail_year));
        assertEquals("CAM", text(screen, R.id.detail_quality));
        assertEquals("8.4", text(screen, R.id.detail_rating));
        assertEquals("Director: Agnes Porter", text(screen, R.id.detail_director));
        assertTrue(text(screen, R.id.detail_description).startsWith("A courier crosses a divided city"));
        // One child view per star of the title, in listed order.
        assertEquals(3, detail.starsLayout.getChildCount());
        assertEquals("June Halvorsen", ((TextView) detail.starsLayout.getChildAt(0)).getText().toString());
        // Poster and backdrop load through Picasso from the server, so the test waits instead of
        // checking at once.
        waitForImages(detail.posterView, detail.backdropView);
        assertTrue(detail.bookmarkButton.isEnabled());

        TabLayout tabs = detail.findViewById(R.id.detail_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Servers", tabs.getTabAt(0).getText().toString());
        // Selecting the third tab must move the pager to index 2; by then the similar list holds
        // its 8 titles.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.detail_pager)).getCurrentItem());
        // loadingView is static on DetailTabPage, so this reads the view last stored there.
        assertEquals(View.GONE, DetailTabPage.loadingView.getVisibility());
        assertEquals(8, detail.similarPage.list.getAdapter().getItemCount());

        // Dragged upward at the end of the scrolled list, the list gives the drag back to the screen.
        RecyclerView similar = detail.similarPage.list;
        // A 400 px tall list of 8 rows, scrolled to position 7, sits at its bottom edge.
        similar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        similar.scrollToPosition(7);
        similar.layout(0, 0, 480, 400);
        // The listener is taken from the shadow and called directly, so the check does not depend
        // on RecyclerView's own touch handling.
        EdgeTouchListener edge = (EdgeTouchListener) shadowOf(similar).getOnTouchListener();
        // A down at y 200 then a move to y 100 is a 100 px upward drag; at the list's end the
        // listener records atBottom.
        edge.onTouch(similar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 200, 0));
        edge.onTouch(similar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0));
        assertTrue(edge.atBottom);
    }

    @Test
    public void streamsAreStoredListedAndOpenedThroughTheInterstitial() throws Exception {
        Anandavigrahaya_DetailNewsActivity_AA detail = open("iron-meridian", "Iron Meridian");
        // The title's three streams are stored in the provider under its alias when the detail
        // loads.
        Cursor stored = detail.getContentResolver().query(BookmarkContract.StreamEntry.CONTENT_URI, null,
                "alias = ?", new String[]{"iron-meridian"}, null);
        assertEquals(3, stored.getCount());
        stored.close();
        View first = row(detail.streamPage, 0);
        assertEquals("◦ Server 1", text(first, R.id.stream_name));
        // The first stream's cast column shows a check mark, while the third shows empty text.
        assertEquals("✓", text(first, R.id.stream_cast_info));
        assertEquals("", text(row(detail.streamPage, 2), R.id.stream_cast_info));
        ImageView icon = first.findViewById(R.id.imgStream);
        waitForImages(icon);
        // The icon's bitmap must come from the speed_02 drawable resource.
        assertEquals(R.drawable.anandavigrahaya_ic_speed_02,
                shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId());

        // Below the threshold the stream opens at once.
        first.performClick();
        // Counter 0 is below the threshold, so the click starts the player at once.
        Intent player = started(detail, Anandavigrahaya_VideoPlayerActivity_AA.class);
        String url = standIn.server.base() + "/media/iron-meridian/480.mp4";
        // A castable stream sends its URL in streaming_cast as well; the non-castable third stream
        // below sends an empty string there.
        assertEquals(url, player.getStringExtra("streaming"));
        assertEquals(url, player.getStringExtra("streaming_cast"));
        assertEquals("Iron Meridian", player.getStringExtra(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE));
        assertEquals("iron-meridian", player.getStringExtra("movie_id"));
        assertEquals("tt9000107", player.getStringExtra("imdbid"));
        assertTrue(player.getBooleanExtra("isMovie", false));

        // Above it the interstitial is asked for first; no fill, so the stream opens without it.
        AdConfig2.interstitialCounter = AdConfig2.interstitialThreshold + 1;
        row(detail.streamPage, 2).performClick();
        // Right after the click nothing has started; the player intent appears only once the main
        // looper runs its posted work.
        assertNull(shadowOf(detail).getNextStartedActivity());
        idle();
        player = started(detail, Anandavigrahaya_VideoPlayerActivity_AA.class);
        assertEquals(standIn.server.base() + "/media/iron-meridian/360.m3u8", player.getStringExtra("streaming"));
        assertEquals("", player.getStringExtra("streaming_cast"));

        // An interstitial that was shown and closed opens the stream after the delay.
        new InterstitialAdHandler(detail, new InterstitialAd(detail, "id")).onInterstitialDismissed(null);
        // Dismissal resets the counter to 0.
        assertEquals(0, AdConfig2.interstitialCounter);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The stream start waits adDismissDelay, so idle alone would not reach it; moving the
        // clock by exactly that delay runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Anandavigrahaya_DetailNewsActivity_AA.adDismissDelay));
        started(detail, Anandavigrahaya_VideoPlayerActivity_AA.class);
    }

    @Test
    public void aStreamPageOnAnAllowedHostIsReadInTheWebViewForItsVideo() throws Exception {
        // The script reads the src of the page's first video element.
        String script = "var videoUrl = document.querySelector('video').src";
        AdConfig2.defaultScript = script;
        Anandavigrahaya_DetailNewsActivity_AA detail = open("iron-meridian", "Iron Meridian");
        String video = standIn.server.base() + "/media/iron-meridian/720.mp4";
        String page = standIn.server.base() + "/watch/iron-meridian";
        ShadowWebView web = shadowOf(detail.webView);
        web.performSuccessfulPageLoadClientCallbacks();
        pickPage(detail, page);
        // A page on an allowed host gets a NewsWebViewClient; a page on another host gets a
        // NewsUrlOverrideClient, as the next test shows.
        assertTrue(web.getWebViewClient() instanceof NewsWebViewClient);
        assertEquals(page, web.getLastLoadedUrl());
        idle();
        // The evaluated code is the subweb and indexEpisode declarations, then the configured
        // script, a semicolon and extraScript. subweb is 0 for this page's host.
        assertEquals("var subweb=0;var indexEpisode=0;" + script + ";" + detail.extraScript, web.getLastEvaluatedJavascript());
        // A timeout is armed once the script is evaluated.
        assertTrue(detail.handler.hasCallbacks(detail.timeoutRunnable));

        // The script's answer, handed in where the page would.
        ((NewsActivityCallback) web.getJavascriptInterface("Android")).onVideo(video);
        idle();
        Intent player = started(detail, Anandavigrahaya_VideoPlayerActivity_AA.class);
        assertEquals(video, player.getStringExtra("streaming"));
        assertEquals("Iron Meridian", player.getStringExtra(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE));
        // The answer cancels the pending timeout, so it can no longer fire.
        assertFalse(detail.handler.hasCallbacks(detail.timeoutRunnable));
    }

    @Test
    public void theWebViewKeepsToTheAllowedHostsAndGivesUpAfterThirtySeconds() throws Exception {
        // The hosts come as a JSON array of names; the server's address is the second entry, which
        // the subweb check below relies on.
        AdConfig2.defaultHosts = "[\"cdn.example\",\"127.0.0.1\"]";
        AdConfig2.defaultScript = "find()";
        Anandavigrahaya_DetailNewsActivity_AA detail = open("iron-meridian", "Iron Meridian");
        String base = standIn.server.base();
        ShadowWebView web = shadowOf(detail.webView);
        web.performSuccessfulPageLoadClientCallbacks();
        pickPage(detail, base + "/watch/iron-meridian");
        NewsWebViewClient client = (NewsWebViewClient) web.getWebViewClient();
        // Navigations to an allowed host, or to a blob URL on one, stay in the WebView (false);
        // any other host is overridden (true).
        assertFalse(client.shouldOverrideUrlLoading(detail.webView, "https://cdn.example/v"));
        assertFalse(client.shouldOverrideUrlLoading(detail.webView, "blob:" + base + "/1"));
        assertTrue(client.shouldOverrideUrlLoading(detail.webView, "https://ads.example/v"));
        // An image request to another host gets an empty body that reads -1 at once. A script
        // there, or an image on an allowed host, gets null, so the WebView loads it normally.
        WebResourceResponse blocked = client.shouldInterceptRequest(detail.webView, "https://ads.example/a.png");
        assertEquals(-1, blocked.getData().read());
        assertNull(client.shouldInterceptRequest(detail.webView, "https://ads.example/player.js"));
        assertNull(client.shouldInterceptRequest(detail.webView, base + "/a.png"));

        // The second host's pages are told so; with no answer in 30 s a late one is ignored.
        idle();
        assertTrue(web.getLastEvaluatedJavascript().startsWith("var subweb=1;"));
        // Thirty seconds is the timeout; once it runs, callbackReceived is true, so the later
        // onVideo call starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(detail.callbackReceived);
        ((NewsActivityCallback) web.getJavascriptInterface("Android")).onVideo(base + "/media/iron-meridian/720.mp4");
        idle();
        assertNull(shadowOf(detail).getNextStartedActivity());

        // A page on any other host: its first navigation is taken as the video.
        pickPage(detail, "http://localhost:" + standIn.server.port() + "/watch/iron-meridian");
        NewsUrlOverrideClient other = (NewsUrlOverrideClient) web.getWebViewClient();
        // Overriding returns true and starts the player with the navigated URL itself.
        assertTrue(other.shouldOverrideUrlLoading(detail.webView, base + "/media/v.m3u8"));
        assertEquals(base + "/media/v.m3u8", started(detail, Anandavigrahaya_VideoPlayerActivity_AA.class).getStringExtra("streaming"));
    }

    @Test
    public void aShowListsItsEpisodesAndAPickPlaysThatEpisode() throws Exception {
        Anandavigrahaya_DetailNewsActivity_AA detail = open("harbor-lights-season-1", "Harbor Lights - Season 1");
        // A show has no streams; its episodes fill the episode tab instead.
        assertEquals(0, detail.streamPage.list.getAdapter().getItemCount());
        assertEquals(6, detail.episodePage.list.getAdapter().getItemCount());
        assertEquals("Episode 1 - Low Tide", text(row(detail.episodePage, 0), R.id.episode_name));
        View second = row(detail.episodePage, 1);
        second.performClick();
        // The clicked row's name takes the highlight colour #9b5806.
        assertEquals(Color.parseColor("#9b5806"), ((TextView) second.findViewById(R.id.episode_name)).getCurrentTextColor());
        Intent player = started(detail, Anandavigrahaya_VideoPlayerActivity_AA.class);
        assertEquals(standIn.server.base() + "/media/harbor-lights-s01e02/720.mp4", player.getStringExtra("streaming"));
        assertEquals("Episode 2 - Crossed Wires", player.getStringExtra(Anandavigrahaya_VideoPlayerActivity_AA.VIDEO_TITLE));
        // An episode pick passes the episode's alias, its number as a string and the show name,
        // with isMovie false.
        assertEquals("harbor-lights-s01e02", player.getStringExtra("movieAlias"));
        assertEquals("2", player.getStringExtra("episode"));
        assertEquals("Harbor Lights - Season 1", player.getStringExtra("movie_name"));
        assertFalse(player.getBooleanExtra("isMovie", true));
    }

    @Test
    public void similarTitlesOpenTheirDetailAndAStarOpensItsTitles() throws Exception {
        // The controller is kept so this activity can be paused and resumed around the second one.
        ActivityController<Anandavigrahaya_DetailNewsActivity_AA> shown = Robolectric.buildActivity(Anandavigrahaya_DetailNewsActivity_AA.class,
                new Intent(RuntimeEnvironment.getApplication(), Anandavigrahaya_DetailNewsActivity_AA.class)
                        .putExtra("alias", "iron-meridian").putExtra("title", "Iron Meridian")).setup();
        Anandavigrahaya_DetailNewsActivity_AA detail = shown.get();
        StandIn.waitFor(() -> detail.item != null);
        View first = row(detail.similarPage, 0);
        String name = text(first, R.id.name);
        first.performClick();
        // A similar title opens another detail activity whose title extra is that row's name.
        Intent intent = started(detail, Anandavigrahaya_DetailNewsActivity_AA.class);
        assertEquals(name, intent.getStringExtra("title"));
        shown.pause();
        ActivityController<Anandavigrahaya_DetailNewsActivity_AA> similar = Robolectric.buildActivity(Anandavigrahaya_DetailNewsActivity_AA.class, intent).setup();
        Anandavigrahaya_DetailNewsActivity_AA next = similar.get();
        StandIn.waitFor(() -> next.item != null);
        // The second activity loads the item for the alias it was handed.
        assertEquals(intent.getStringExtra("alias"), next.item.getString("alias"));
        assertEquals(name, next.item.getString("name"));

        // Back on the first title, a stream plays that title.
        similar.pause().stop().destroy();
        shown.resume();
        // movieId is a static field that the second activity can change, so this checks that the
        // first title's alias is in force again after it resumes.
        row(detail.streamPage, 0).performClick();
        Intent player = started(detail, Anandavigrahaya_VideoPlayerActivity_AA.class);
        assertEquals("iron-meridian", player.getStringExtra("movie_id"));
        assertEquals("iron-meridian", player.getStringExtra("movieAlias"));

        detail.starsLayout.getChildAt(1).performClick();
        // The second star's click opens the star category screen with that star's name as the
        // keyword.
        assertEquals("Ines Vardy", started(detail, Anandavigrahaya_StarCategoryActivity_AA.class).getStringExtra("keyword"));
    }

    /** The seasons of the show in the Trakt collection, as Trakt lists them. */
    static List<Integer> collectedSeasons(String base, String token) throws Exception {
        // The token is sent as a bearer. Only the show whose trakt id is 500399 contributes season
        // numbers, and they are sorted so comparisons ignore the server's order.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/sync/collection/shows?limit=100").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = connection.getInputStream()) {
            JSONArray shows = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<Integer> seasons = new ArrayList<>();
            for (int i = 0; i < shows.length(); i++) {
                JSONObject show = shows.getJSONObject(i);
                // The id check sits in the loop condition, so other shows run zero iterations.
                for (int j = 0; show.getJSONObject("show").getJSONObject("ids").getInt("trakt") == 500399
                        && j < show.getJSONArray("seasons").length(); j++) {
                    seasons.add(show.getJSONArray("seasons").getJSONObject(j).getInt("number"));
                }
            }
            Collections.sort(seasons);
            return seasons;
        }
    }

    static List<String> bookmarked() {
        // Reads bookmark_film through the static helper, sorted by alias so lists compare in a
        // fixed order. It needs dbHelper set by an activity; if it is null this throws.
        Cursor cursor = BookmarkDbHelper.dbHelper.getReadableDatabase().query("bookmark_film", new String[]{"alias"},
                null, null, null, null, "alias");
        List<String> aliases = new ArrayList<>();
        while (cursor.moveToNext()) {
            aliases.add(cursor.getString(0));
        }
        cursor.close();
        return aliases;
    }

    @Test
    public void bookmarkToggleAddsAndRemovesOnlyThatSeasonHereAndOnTrakt() throws Exception {
        String token = standIn.server.issueToken();
        String base = standIn.server.base();
        // The token is stored before the activity opens, so bookmark changes also reach the
        // collection on the server.
        setPrefs("mycache", "tokenTrakt", token);
        Anandavigrahaya_DetailNewsActivity_AA detail = open("harbor-lights-season-1", "Harbor Lights - Season 1");
        assertFalse(detail.isBookmarked);
        // Season 2 of the show is in the collection already, as a Trakt sync leaves it.
        assertEquals(Collections.singletonList(2), collectedSeasons(base, token));
        ArrayList<BookmarkEntry> synced = new ArrayList<>();
        // A local season 2 row matches the collection, and the toggle must leave it in place.
        synced.add(new BookmarkEntry("harbor-lights-season-2", "1", "500399", "2", "Harbor Lights - Season 2", "", "2024-03-20T09:00:00.000Z"));
        detail.bookmarkDb.saveEntries(synced);

        detail.bookmarkButton.performClick();
        assertEquals("Added to bookmarks", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.anandavigrahaya_ic_bookmark_white_24dp, shadowOf(detail.bookmarkButton.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("harbor-lights-season-1", "harbor-lights-season-2"), bookmarked());
        // The collection update completes later than the click, hence the wait for seasons 1 and
        // 2.
        StandIn.waitFor(() -> collectedSeasons(base, token).equals(List.of(1, 2)));
        // A fresh activity for the same title reads the bookmark back as set.
        assertTrue(open("harbor-lights-season-1", "Harbor Lights - Season 1").isBookmarked);

        detail.bookmarkButton.performClick();
        assertEquals("Removed from bookmarks", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.anandavigrahaya_ic_bookmark_border_white_24dp, shadowOf(detail.bookmarkButton.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("harbor-lights-season-2"), bookmarked());
        StandIn.waitFor(() -> collectedSeasons(base, token).equals(List.of(2)));

        // A title with a one-letter alias and no Trakt id names no row: the other bookmarks stay.
        detail.isBookmarked = true;
        // With isBookmarked forced true, the click takes the remove path for this entry.
        detail.bookmarkEntry = new BookmarkEntry("x", "0", "0", "0", "X", "");
        detail.bookmarkButton.performClick();
        assertEquals(List.of("harbor-lights-season-2"), bookmarked());
    }

    @Test
    public void pullToRefreshDropsTheCachedEpisodesAndLoadsTheTitleAgain() throws Exception {
        Anandavigrahaya_DetailNewsActivity_AA detail = open("harbor-lights-season-1", "Harbor Lights - Season 1");
        ContentValues stale = new ContentValues();
        // A row with a name the server never sends; the refresh must clear it along with the rest.
        stale.put("movie_id", "harbor-lights-season-1");
        stale.put("name", "Stale");
        detail.getContentResolver().insert(BookmarkContract.EpisodeEntry.CONTENT_URI, stale);
        // The current adapter is kept so the test can tell when the reload replaces it.
        Object shown = detail.episodePage.adapter;

        // A pull ends in the layout's listener (its spinner animation does not run here).
        SwipeRefreshLayout swipe = detail.findViewById(R.id.swipe_refresh);
        // mListener is SwipeRefreshLayout's private listener field, read by reflection so
        // onRefresh can be called as a finished pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Cursor left = detail.getContentResolver().query(BookmarkContract.EpisodeEntry.CONTENT_URI, null, null, null, null);
        // The cache is already empty right after onRefresh, before the reload finishes.
        assertEquals(0, left.getCount());
        left.close();
        StandIn.waitFor(() -> detail.episodePage.adapter != shown);
        Cursor episodes = detail.getContentResolver().query(BookmarkContract.EpisodeEntry.CONTENT_URI, new String[]{"name"},
                "movie_id = ?", new String[]{"harbor-lights-season-1"}, "_id");
        // The six episodes are stored again, in insertion order by _id, with the stale row gone.
        assertEquals(6, episodes.getCount());
        episodes.moveToFirst();
        assertEquals("Episode 1 - Low Tide", episodes.getString(0));
        episodes.close();
        // The spinner is turned off once the reload is done.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anUnknownTitleShowsNoDataAndNoBookmark() throws Exception {
        // Uses start, not open, since item never loads for an unknown alias.
        Anandavigrahaya_DetailNewsActivity_AA detail = start("no-such-title", "Nothing");
        StandIn.waitFor(() -> "No data".equals(ShadowToast.getTextOfLatestToast()));
        // Bookmarking stays disabled, as no title was loaded.
        assertFalse(detail.bookmarkButton.isEnabled());
        assertFalse(((SwipeRefreshLayout) detail.findViewById(R.id.swipe_refresh)).isRefreshing());
    }
}
