/*
 * Shared base for the movie screens' tests. Its rule and setUp give each test the server, a zero
 * interstitial counter, a phone rather than a TV, and Picasso's provider. Its static helpers cover
 * what the subclasses repeat: server and first read the backend's answers directly, to serve as
 * expected values. count, tap, scrollToEnd and pull drive lists the way a user would, and next,
 * assertOpens and assertAliases check what a screen started or shows.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renbeVio.fullhdplayervideos.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import ads.kundaline.AdConfig2;
import app.model.CategoryItem;

/** The stand-in server, a phone with no interstitial due, and what the movie screens' tests share. */
public abstract class MovieScreens {
    /**
     * A public rule in the base class applies to every subclass's tests.
     */
    @Rule public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        AdConfig2.interstitialCounter = 0;
        // isTv is static, so a test that set it would otherwise leave later screens in TV mode.
        Anandavigrahaya_HomeActivity_AA.isTv = false;
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.renbeVio.fullhdplayervideos.com.squareup.picasso");
    }

    /** What the stand-in server answers for a backend call: the tests' oracle. */
    static JSONObject server(String endpoint) throws Exception {
        // AdConfig2.apiUrl is the base the screens call, which the search tests show by swapping
        // it. A test that swaps it must restore it before calling this.
        try (InputStream in = new URL(AdConfig2.apiUrl + endpoint).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static String first(String endpoint) throws Exception {
        return server(endpoint).getJSONArray("data").getJSONObject(0).getString("alias");
    }

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as zero, so an unloaded row reads as empty instead of
        // throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and taps its item at position. */
    static void tap(RecyclerView list, int position) {
        // Robolectric does not lay views out on its own. The list is measured 1080 wide and at
        // most 1920 high, then laid out, so that ViewHolders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // A position outside the laid-out rows has no holder, which makes this throw
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A drag up the whole grid, held still and let go: at its end the screen asks for the next
     * page. The gesture is over before the main looper runs, so no reply lands in the middle of it.
     */
    static void scrollToEnd(RecyclerView grid) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The first move passes the touch slop and starts the drag; the second carries it far past
        // any content, to the end.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, -90, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, -100000, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, -100000, 0));
    }

    /**
     * Pull-to-refresh: the layout calls its listener when the spinner's animation ends, a view
     * callback Robolectric's animation runner does not make, so the test makes it.
     */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // mListener is private, so reflection reads the listener the screen registered.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // One second of looper time lets the reload that the listener started deliver its reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Intent next(Activity activity) {
        // Each call consumes one started intent, so repeated calls read successive starts in
        // order.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, String key, String title, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Category intents carry the key as "keyword" and always an "index" of "9"; other screens
        // carry it as "alias".
        boolean category = screen == Anandavigrahaya_CategoryActivity_AA.class;
        assertEquals(key, intent.getStringExtra(category ? "keyword" : "alias"));
        assertEquals(title, intent.getStringExtra("title"));
        if (category) assertEquals("9", intent.getStringExtra("index"));
    }

    static void assertAliases(JSONArray expected, List<CategoryItem> items) throws Exception {
        // Only the first items.size() entries of expected are compared, so expected may be longer.
        // A shorter one throws JSONException.
        for (int i = 0; i < items.size(); i++) {
            assertEquals(expected.getJSONObject(i).getString("alias"), items.get(i).alias);
        }
    }

    /** Makes the device a television, as AppUtils.isTvDevice asks the UiModeManager. */
    static void television() {
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }
}
