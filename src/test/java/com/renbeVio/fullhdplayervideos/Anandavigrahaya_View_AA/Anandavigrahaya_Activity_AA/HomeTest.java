/*
 * Checks the home screen's five rows against what the server answers, then covers their caching in
 * "mycache", offline starts, refreshing, push intents and the routes to other screens. Each test
 * builds a home and calls waitForRows, which keeps advancing the main looper until all five
 * adapters hold items. Expected values come from MovieScreens.server, so the assertions follow the
 * catalogue instead of fixed titles. MENU_SCREENS and MENU_TITLES are shared by the drawer and TV
 * tests: index by index, they give the screen and title each menu entry must start.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.renbeVio.fullhdplayervideos.Kundaline_MovieWDStartLogic_KK.Kundaline_SecondScreen_KK;
import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends MovieScreens {
    /**
     * Each poll moves the looper clock on by 100 ms, so delayed posts become due. Without idleFor,
     * the topic-event row would never be built and the wait would time out.
     */
    static void waitForRows(Anandavigrahaya_HomeActivity_AA home) throws Exception {
        StandIn.waitFor(() -> {
            // the topic-event row is built a second after the top picks
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // All five rows must be non-empty. With neither a server nor a cache, the wait goes on
            // until it fails.
            return count(home.topPickRecycler) > 0 && count(home.secondRowView) > 0 && count(home.thirdRowView) > 0
                    && count(home.trendingRecycler) > 0 && count(home.lastUpdateRecycler) > 0;
        });
    }

    /** Keeps three titles of the Popular row in "mycache", stamped at the given time. */
    static void cacheThreePopular(SharedPreferences cache, long stamp) throws Exception {
        JSONArray three = new JSONArray();
        // Three entries are fewer than the ten a fetch shows in thirdRowView, so a count of 10
        // proves the screen fetched again instead of reading this cache.
        for (int i = 0; i < 3; i++) three.put(server("getPopular").getJSONArray("data").get(i));
        // "timeMiliSecond" is the stamp the screen compares with the clock to judge freshness, as
        // aCacheOverAnHourOld relies on.
        cache.edit().putString("getPopular", new JSONObject().put("data", three).toString()).putLong("timeMiliSecond", stamp).commit();
    }

    static Anandavigrahaya_HomeActivity_AA home() {
        return Robolectric.buildActivity(Anandavigrahaya_HomeActivity_AA.class).setup().get();
    }

    @Test
    public void moviesButtonOpensHomeWithFiveRowsFromTheNetworkThenFromTheCacheAndBackTwiceExits() throws Exception {
        Kundaline_SecondScreen_KK second = Robolectric.buildActivity(Kundaline_SecondScreen_KK.class).setup().get();
        // The second screen's movies button is the way into home. Its intent is reused for both
        // homes below.
        second.findViewById(R.id.btn_movies).performClick();
        Intent intent = next(second);
        Anandavigrahaya_HomeActivity_AA home = Robolectric.buildActivity(Anandavigrahaya_HomeActivity_AA.class, intent).setup().get();
        waitForRows(home);

        JSONObject top = server("getTopPic").getJSONObject("data");
        assertEquals(top.getJSONArray("toppick").length(), count(home.topPickRecycler));
        assertEquals(top.getJSONArray("topicEvent").length(), count(home.secondRowView));
        // The popular row shows ten items when they are fetched.
        assertEquals(10, count(home.thirdRowView));
        assertEquals(first("getPopular"), home.popularList.get(0).alias);
        assertEquals(first("getTrending"), home.trendingList.get(0).alias);
        assertEquals(first("getLastUpdate"), home.lastUpdateList.get(0).alias);
        assertEquals(View.GONE, home.emptyText.getVisibility());
        assertEquals(View.VISIBLE, home.popularLayout.getVisibility());

        // Within the hour a new home reads all five rows from "mycache", with the server gone.
        standIn.server.stop();
        // With the same intent and the server stopped, the rows can only come from what the first
        // home cached.
        Anandavigrahaya_HomeActivity_AA cached = Robolectric.buildActivity(Anandavigrahaya_HomeActivity_AA.class, intent).setup().get();
        waitForRows(cached);
        assertEquals(home.topPickList.get(0).alias, cached.topPickList.get(0).alias);
        assertEquals(home.lastUpdateList.get(0).alias, cached.lastUpdateList.get(0).alias);

        // As on the history screen, the first Back press warns and the second finishes.
        cached.onBackPressed();
        assertFalse(cached.isFinishing());
        cached.onBackPressed();
        assertTrue(cached.isFinishing());
    }

    @Test
    public void rowItemsOpenTheDetailAndEventsHeadersAndMoreButtonsOpenTheCategory() throws Exception {
        Anandavigrahaya_HomeActivity_AA home = home();
        waitForRows(home);
        tap(home.topPickRecycler, 1);
        assertOpens(Anandavigrahaya_DetailNewsActivity_AA.class, home.topPickList.get(1).alias, home.topPickList.get(1).name, next(home));
        tap(home.trendingRecycler, 2);
        assertOpens(Anandavigrahaya_DetailNewsActivity_AA.class, home.trendingList.get(2).alias, home.trendingList.get(2).name, next(home));
        // A topic event opens a category, with the event's condition as keyword and its title.
        tap(home.secondRowView, 0);
        JSONObject event = server("getTopPic").getJSONObject("data").getJSONArray("topicEvent").getJSONObject(0);
        assertOpens(Anandavigrahaya_CategoryActivity_AA.class, event.getString("condition"), event.getString("title"), next(home));

        // The Popular header and its More button both open category "2"; trending opens "3" and
        // last update "4".
        home.popularLayout.performClick();
        assertOpens(Anandavigrahaya_CategoryActivity_AA.class, "2", "Popular", next(home));
        home.popularMoreButton.performClick();
        assertOpens(Anandavigrahaya_CategoryActivity_AA.class, "2", "Popular", next(home));
        home.trendingMoreButton.performClick();
        assertOpens(Anandavigrahaya_CategoryActivity_AA.class, "3", "Trending", next(home));
        home.lastUpdateMoreButton.performClick();
        assertOpens(Anandavigrahaya_CategoryActivity_AA.class, "4", "Last Update", next(home));
    }

    @Test
    public void offlineStartShowsNoRowsAndRefreshSaysNoConnectionThenFetchesOnlineAndAPushOpensTheDetail() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the screen see no connection while it starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), Anandavigrahaya_HomeActivity_AA.class)
                .putExtra("type", "fcm_newmovie").putExtra("alias", "iron-meridian").putExtra("title", "Iron Meridian");
        Anandavigrahaya_HomeActivity_AA home = Robolectric.buildActivity(Anandavigrahaya_HomeActivity_AA.class, push).setup().get();
        // An "fcm_newmovie" push opens the detail for its alias straight away, even offline.
        assertOpens(Anandavigrahaya_DetailNewsActivity_AA.class, "iron-meridian", "Iron Meridian", next(home));
        // Two seconds of looper time let the delayed row work run. Offline, nothing fills and the
        // popular layout stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, home.popularLayout.getVisibility());
        assertEquals(0, count(home.topPickRecycler) + count(home.thirdRowView));

        View refresh = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.backup_icon).getActionView();
        refresh.performClick();
        assertEquals(View.VISIBLE, home.noConnectLayout.getVisibility());

        // Online again, the refresh fetches every row, even past a fresh cache.
        cacheThreePopular(home.cachePrefs, home.currentTimeMillis());
        shadowOf(cm).setActiveNetworkInfo(online);
        refresh.performClick();
        assertEquals(View.GONE, home.noConnectLayout.getVisibility());
        waitForRows(home);
        assertEquals(10, count(home.thirdRowView));
    }

    @Test
    public void aCacheOverAnHourOldIsFetchedAgain() throws Exception {
        Anandavigrahaya_HomeActivity_AA first = home();
        waitForRows(first);
        // 61 minutes before the first home's own stamp puts the cache just past one hour, so the
        // next home shows ten fetched titles, not the cached three.
        cacheThreePopular(first.cachePrefs, first.cachePrefs.getLong("timeMiliSecond", 0) - 61 * 60000);
        Anandavigrahaya_HomeActivity_AA later = home();
        waitForRows(later);
        assertEquals(10, count(later.thirdRowView));

        // Cached yesterday at this time of day, it is fetched again too.
        cacheThreePopular(first.cachePrefs, System.currentTimeMillis() - 24 * 3600000L);
        Anandavigrahaya_HomeActivity_AA nextDay = home();
        waitForRows(nextDay);
        assertEquals(10, count(nextDay.thirdRowView));
    }

    /**
     * Bookmarks and history share one activity and are told apart only by MENU_TITLES at the same
     * index.
     */
    static final Class<?>[] MENU_SCREENS = {Anandavigrahaya_SearchActivity_AA.class, Anandavigrahaya_GenresActivity_AA.class,
            Anandavigrahaya_DownloadActivity_AA.class, Anandavigrahaya_HistoryActivity_AA.class, Anandavigrahaya_HistoryActivity_AA.class,
            Anandavigrahaya_SettingActivity_AA.class};
    /**
     * null means the started intent carries no "title" extra.
     */
    static final String[] MENU_TITLES = {null, null, null, "Bookmarks", "History", null};

    static void assertMenuOpens(int entry, Intent intent) {
        assertEquals(MENU_SCREENS[entry].getName(), intent.getComponent().getClassName());
        assertEquals(MENU_TITLES[entry], intent.getStringExtra("title"));
    }

    @Test
    public void drawerReachesEveryScreen() {
        Anandavigrahaya_HomeActivity_AA home = home();
        // The ids follow the order of MENU_SCREENS, so item i is checked against entry i.
        int[] items = {R.id.nav_search, R.id.nav_genres, R.id.nav_downloads, R.id.nav_bookmarks, R.id.nav_history, R.id.nav_settings};
        for (int i = 0; i < items.length; i++) {
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertMenuOpens(i, next(home));
        }
    }

    @Test
    public void tvSideMenuReachesEveryScreen() {
        // The mode must be set before home() so the activity sees a television when it starts,
        // which sets isTv.
        television();
        Anandavigrahaya_HomeActivity_AA home = home();
        assertTrue(Anandavigrahaya_HomeActivity_AA.isTv);
        for (int i = 0; i < MENU_SCREENS.length; i++) {
            // Side-menu positions are one past the array index: position i + 1 opens
            // MENU_SCREENS[i].
            tap(home.menuRecycler, i + 1);
            assertMenuOpens(i, next(home));
        }
    }
}
