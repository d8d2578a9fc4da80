/*
 * Runs the history and bookmarks screen under Robolectric against the StandIn rule's server. Each
 * test first seeds the history database, the "mycache" token or a bookmark, then opens the screen
 * through open. It acts through the toolbar's action views, their dialogs, the drawer or the TV
 * side menu, and reads the results back from the pager's tab fragments. Every helper that acts
 * idles the main looper afterwards, so posted work and dialogs have settled before assertions read
 * them. Trakt-side effects are checked by reading the server's lists directly through trakt, so
 * they do not depend on the app's own reading code.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.kundaline.AdConfig2;
import app.video.player.data.db.BookmarkDbHelper;
import app.video.player.data.db.BookmarkEntry;
import app.video.player.data.db.HistoryDbHelper;
import app.video.player.ui.fragment.MoviesFragment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The rule supplies the server. Its issueToken gives valid tokens, and its base is the prefix
     * of every expected poster URL.
     */
    @Rule
    public StandIn standIn = new StandIn();
    Application app;

    @Before
    public void setUp() {
        // Creates Picasso's content provider under the app's authority, which is how Picasso gets
        // its context before any poster is loaded.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renbeVio.fullhdplayervideos.com.squareup.picasso");
        // With the counter at zero, no interstitial is due when a screen opens, so no ad screen
        // gets in the way of the started intents the tests read.
        AdConfig2.interstitialCounter = 0;
        // Clearing both static helpers makes each test build a fresh one, so a helper cached by an
        // earlier test is not reused.
        HistoryDbHelper.dbHelper = null;
        BookmarkDbHelper.dbHelper = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The navigation test sets this static flag. Leaving it true would make every later screen
        // build the TV side menu.
        Anandavigrahaya_HomeActivity_AA.isTv = false;
    }

    /**
     * setup() takes the activity through create, start and resume. Idling then runs what the
     * screen posted while starting, such as filling its tabs, before the caller inspects it.
     */
    static Anandavigrahaya_HistoryActivity_AA open(Intent intent) {
        Anandavigrahaya_HistoryActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_HistoryActivity_AA.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    Anandavigrahaya_HistoryActivity_AA open(String title) {
        // The "title" extra is what chooses between the "History" and "Bookmarks" variants, as the
        // menus also pass it.
        return open(new Intent(app, Anandavigrahaya_HistoryActivity_AA.class).putExtra("title", title));
    }

    /**
     * Tab 0 holds movies and tab 1 shows, as the sync test's tab labels confirm. A tab whose
     * fragment was never created makes this throw NullPointerException.
     */
    static RecyclerView list(Anandavigrahaya_HistoryActivity_AA screen, int tab) {
        // The pager keeps a tab's fragment under its own tag, also across a new adapter.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView().findViewById(R.id.history_list);
    }

    static MoviesFragment.EntryAdapter tab(Anandavigrahaya_HistoryActivity_AA screen, int tab) {
        // The adapter's entries list is what titles and the poster checks read, rather than the
        // bound views.
        return (MoviesFragment.EntryAdapter) list(screen, tab).getAdapter();
    }

    static List<String> titles(Anandavigrahaya_HistoryActivity_AA screen, int tab) {
        List<String> titles = new ArrayList<>();
        // Titles are collected in adapter order, so comparing with a list also checks the order
        // the rows are shown in.
        for (BookmarkEntry entry : tab(screen, tab).entries) titles.add(entry.title);
        return titles;
    }

    static Menu menu(Anandavigrahaya_HistoryActivity_AA screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    }

    static AlertDialog clickAction(Anandavigrahaya_HistoryActivity_AA screen, int id) {
        // The toolbar icons are action views, so the click goes to the view itself;
        // performIdentifierAction on the menu would not reach their listeners.
        menu(screen).findItem(id).getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog keeps the most recently shown dialog, so callers get the confirmation or
        // login prompt that this click opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the button's handler work before the caller checks the dialog or the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void saveHistory(BookmarkEntry... entries) {
        // The rows are written before the screen opens, so the screen loads them when it starts.
        new HistoryDbHelper(app).saveEntries(new ArrayList<>(Arrays.asList(entries)));
    }

    void login() {
        // A token issued by the server under "tokenTrakt" is what makes the screen treat the user
        // as logged in. commit, unlike apply, writes it before the screen opens.
        app.getSharedPreferences("mycache", 0).edit().putString("tokenTrakt", standIn.server.issueToken()).commit();
    }

    /** The stand-in's Trakt list at path, read with a token of its own. */
    JSONArray trakt(String path) throws Exception {
        // A token of its own lets the check read the server's state no matter what the app stored
        // or cleared.
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.server.base() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + standIn.server.issueToken());
        try (InputStream in = c.getInputStream()) {
            // The whole body is read as UTF-8 and parsed as an array. A non-success reply makes
            // getInputStream throw, which fails the test.
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static ImageView poster(Anandavigrahaya_HistoryActivity_AA screen, int tab) {
        // The holder is null until the list has been laid out and bound, so callers poll this
        // rather than calling it once.
        return ((MoviesFragment.EntryAdapter.EntryHolder) list(screen, tab).findViewHolderForAdapterPosition(0)).poster;
    }

    @Test
    public void bookmarksListTheTitlesTheDetailScreenBookmarked() throws Exception {
        // The bookmark is made through the detail screen's own button once it is enabled, which
        // covers the path from the detail screen to the list.
        Intent intent = new Intent(app, Anandavigrahaya_DetailNewsActivity_AA.class)
                .putExtra("alias", "iron-meridian").putExtra("title", "Iron Meridian");
        Anandavigrahaya_DetailNewsActivity_AA detail = Robolectric.buildActivity(Anandavigrahaya_DetailNewsActivity_AA.class, intent).setup().get();
        StandIn.waitFor(() -> detail.bookmarkButton.isEnabled());
        detail.bookmarkButton.performClick();

        Anandavigrahaya_HistoryActivity_AA screen = open("Bookmarks");
        // The bookmarked title's poster is asked for.
        StandIn.waitFor(() -> app.getSharedPreferences("poster", 0).getString("poster_json", "").contains("iron-meridian-cover"));
        assertEquals("Bookmarks", screen.getSupportActionBar().getTitle());
        // The Bookmarks variant has no eraser action.
        assertNull(menu(screen).findItem(R.id.eraser_icon));
        assertEquals(Arrays.asList("Iron Meridian"), titles(screen, 0));
        // The entry's poster is the server's image path for the bookmarked alias, filled in once
        // the poster lookup has finished.
        assertEquals(standIn.server.base() + "/images/iron-meridian-cover.png", tab(screen, 0).entries.get(0).poster);
        // The bookmark lands only in the movies tab.
        assertEquals(0, tab(screen, 1).getItemCount());
    }

    @Test
    public void syncWithoutATokenAsksToLogIn() {
        Anandavigrahaya_HistoryActivity_AA screen = open("History");
        AlertDialog login = clickAction(screen, R.id.refresh_icon);
        assertEquals("You must login to sync data Trakt.", shadowOf(login).getMessage());
        // Declining only closes the prompt; the screen stays open.
        press(login, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(login.isShowing());
        assertFalse(screen.isFinishing());

        login = clickAction(screen, R.id.refresh_icon);
        // Accepting starts the settings screen and finishes this one.
        press(login, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Anandavigrahaya_SettingActivity_AA.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void syncReplacesTheTraktRowsWithTraktsHistoryReloadsAndShowsThePosters() throws Exception {
        login();
        // These rows are absent after the sync, which shows that the sync replaces the local Trakt
        // rows instead of merging with them.
        saveHistory(new BookmarkEntry("", "0", "500126", "0", "Earlier Trakt row", ""),
                new BookmarkEntry("", "1", "500425", "1", "Earlier Trakt show", ""));
        Anandavigrahaya_HistoryActivity_AA screen = open("History");
        clickAction(screen, R.id.refresh_icon);
        // A finished sync finishes this screen and starts a fresh one. Robolectric does not launch
        // started activities, so the test opens the intent itself.
        StandIn.waitFor(screen::isFinishing);

        Intent reload = shadowOf(screen).getNextStartedActivity();
        assertEquals("History", reload.getStringExtra("title"));
        Anandavigrahaya_HistoryActivity_AA reloaded = open(reload);
        assertEquals("History", reloaded.getSupportActionBar().getTitle());
        assertEquals("Movies", reloaded.tabLayout.getTabAt(0).getText());
        assertEquals("Shows", reloaded.tabLayout.getTabAt(1).getText());
        assertEquals(Arrays.asList("Hollow Pines", "Night Ferry", "Iron Meridian"), titles(reloaded, 0));
        // Harbor Lights was watched twice in a row: one row.
        assertEquals(Arrays.asList("Circuit Breakers - Season 1", "Harbor Lights - Season 1"), titles(reloaded, 1));

        // The synced titles' posters are asked for, and the next opening shows them.
        StandIn.waitFor(() -> app.getSharedPreferences("poster", 0).getString("poster_json", "").length() > 10);
        Anandavigrahaya_HistoryActivity_AA next = open("History");
        // The first rows of both tabs now carry the server's image URLs, read when this screen
        // opened.
        assertEquals(standIn.server.base() + "/images/hollow-pines-cover.png", tab(next, 0).entries.get(0).poster);
        assertEquals(standIn.server.base() + "/images/circuit-breakers-season-1-cover.png", tab(next, 1).entries.get(0).poster);
        DownloadTest.waitForImage(() -> poster(next, 0));
        DownloadTest.waitForImage(() -> poster(next, 1));
    }

    @Test
    public void deleteRemovesTheSelectedTabOnTraktWhenLoggedInAndLocallyOnly() throws Exception {
        login();
        saveHistory(new BookmarkEntry("", "0", "500113", "0", "Iron Meridian", ""),
                new BookmarkEntry("", "0", "500152", "0", "Night Ferry", ""),
                new BookmarkEntry("", "1", "500412", "1", "Circuit Breakers - Season 1", ""));
        Anandavigrahaya_HistoryActivity_AA screen = open("History");
        // With the movies tab selected, the eraser asks about movies.
        AlertDialog confirm = clickAction(screen, R.id.eraser_icon);
        assertEquals("Do you want to delete all history movies ?", shadowOf(confirm).getMessage());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        StandIn.waitFor(() -> titles(screen, 0).isEmpty());
        // Logged in, deleting also removed the three local movies from Trakt. Only "Hollow Pines",
        // which the device never held, remains there.
        assertEquals(Arrays.asList("Hollow Pines"), titlesOf(trakt("/sync/history/movies"), "movie"));
        // The shows tab is untouched: only the selected tab is deleted.
        assertEquals(1, titles(screen, 1).size());

        // Logged out: the shows go from this device only.
        app.getSharedPreferences("mycache", 0).edit().clear().commit();
        Anandavigrahaya_HistoryActivity_AA loggedOut = open("History");
        // Selecting tab 1 makes the eraser act on shows, as the dialog text confirms.
        loggedOut.tabLayout.getTabAt(1).select();
        confirm = clickAction(loggedOut, R.id.eraser_icon);
        assertEquals("Do you want to delete all history shows ?", shadowOf(confirm).getMessage());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        // Without a token, no wait is needed; the local rows are gone at once.
        assertTrue(titles(loggedOut, 1).isEmpty());
        // All three show entries are still on the server, so nothing was sent.
        assertEquals(3, trakt("/sync/history/shows").length());
    }

    @Test
    public void deleteSendsMoreThanFiftyRowsInBatchesAndRemovesThemAll() throws Exception {
        login();
        List<BookmarkEntry> rows = new ArrayList<>();
        // These three ids are also used in the server's own movie history; the sixty others only
        // make the count reach 63. With more than fifty rows, the deletion has to go out in
        // several requests.
        for (String id : new String[]{"500113", "500152", "500204"}) rows.add(new BookmarkEntry("", "0", id, "0", id, ""));
        for (int i = 0; i < 60; i++) rows.add(new BookmarkEntry("", "0", String.valueOf(700000 + i), "0", "Other " + i, ""));
        saveHistory(rows.toArray(new BookmarkEntry[0]));
        Anandavigrahaya_HistoryActivity_AA screen = open("History");
        press(clickAction(screen, R.id.eraser_icon), DialogInterface.BUTTON_POSITIVE);
        // Also waiting for the progress dialog to close means every batch has been answered before
        // the server is read.
        StandIn.waitFor(() -> titles(screen, 0).isEmpty() && !screen.progressDialog.isShowing());
        // An empty server list means the known ids were all removed, whichever batch carried them.
        assertEquals(0, trakt("/sync/history/movies").length());
    }

    @Test
    public void navigationByDrawerSideMenuSearchAndBackTwice() {
        Anandavigrahaya_HistoryActivity_AA screen = open("History");
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        // The drawer's sixth item is this screen's own entry and is shown as checked.
        assertTrue(drawer.getMenu().getItem(5).isChecked());
        // Choosing another entry starts that screen and finishes this one.
        drawer.getMenu().performIdentifierAction(R.id.nav_downloads, 0);
        assertEquals(Anandavigrahaya_DownloadActivity_AA.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = open("History");
        menu(screen).performIdentifierAction(R.id.search_icon, 0);
        assertEquals(Anandavigrahaya_SearchActivity_AA.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen = open("Bookmarks");
        // The first Back press only warns with a toast; the second one finishes the screen.
        screen.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // On a TV the side menu stands for the drawer.
        Anandavigrahaya_HomeActivity_AA.isTv = true;
        screen = open("History");
        // Position 2 starts genres, matching HomeTest, where the side menu's screens start at
        // position 1.
        screen.menuRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Anandavigrahaya_GenresActivity_AA.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static List<String> titlesOf(JSONArray list, String kind) throws Exception {
        List<String> titles = new ArrayList<>();
        // Each element nests its title under the key given as kind, such as "movie". An element
        // without that key throws JSONException.
        for (int i = 0; i < list.length(); i++) titles.add(list.getJSONObject(i).getJSONObject(kind).getString("title"));
        return titles;
    }
}
