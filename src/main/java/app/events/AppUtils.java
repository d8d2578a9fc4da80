/*
 * Gathers static helpers that the movie screens call directly; none of them keeps state of its
 * own. The layout helpers turn display metrics into pixel sizes. The menu helpers share one list
 * of entries between the TV side menu and the phone drawer, so both open screens the same way
 * through MenuClickListener. The backend and Trakt helpers read AdConfig2 and the saved Trakt
 * token.
 */
package app.events;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.material.navigation.NavigationView;
import com.renbeVio.fullhdplayervideos.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.kundaline.AdConfig2;
import app.adapter.MenuAdapter;
import app.adapter.MenuClickListener;
import app.model.MenuEntry;

/**
 * Helpers the movie screens share: sizes, the side menu and drawer, backend and Trakt settings.
 */
public class AppUtils {

    /**
     * Leaves the same space around every item of a list.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the space on all four sides, so two neighbours sit 2 × space apart
            // while the list's edges get one space. With space 8, cards are 16 px apart and 8 px
            // from the edge.
            outRect.set(space, space, space, space);
        }
    }

    public static String getBaseUrl(Context context) {
        return AdConfig2.apiUrl;
    }

    public static String getHostUrl(Context context) {
        return AdConfig2.defaultHost;
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing service counts as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // widthPixels is the width in the current orientation, so it swaps with heightPixels when
        // the screen turns.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isTablet(Activity activity) {
        // smallestScreenWidthDp does not change with rotation, so a device is a tablet in both
        // orientations or in neither.
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static float dpToPx(Context context, float dp) {
        // The result is not rounded: 16 dp at density 2.0 gives 32.0, and 10 dp at 1.5 gives 15.0.
        // Callers cast or round as they need.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // Widths of the home rows' cards: three posters, one featured card, two topic cards a screen
    public static float getCategoryWidth(Context context) {
        // On a 1080 px wide screen, 1080 / 3.3 ≈ 327 px, so three posters and a sliver of a fourth
        // show.
        return context.getResources().getDisplayMetrics().widthPixels / 3.3f;
    }

    public static float getFeaturedWidth(Context context) {
        // On the same screen, 1080 × 0.85 = 918 px, which leaves the next card's edge in view.
        return context.getResources().getDisplayMetrics().widthPixels * 0.85f;
    }

    public static float getCardWidth(Context context) {
        // On the same screen, 1080 / 2.2 ≈ 491 px, so two cards and part of a third show.
        return context.getResources().getDisplayMetrics().widthPixels / 2.2f;
    }

    public static void prepareRecyclerView(RecyclerView recyclerView) {
        // Keeps up to 20 off-screen item views bound, so scrolling back to them needs no rebind.
        recyclerView.setItemViewCacheSize(20);
    }

    /**
     * The side menu's entries, in the order of the drawer menu. The ids are the ones
     * MenuClickListener opens.
     */
    public static List<MenuEntry> menuItems(Context context) {
        // Built anew on each call, so every caller gets its own list. The ids are strings and do
        // not follow list order: Home is "1" and Search is "0".
        List<MenuEntry> items = new ArrayList<>();
        items.add(new MenuEntry("1", context.getString(R.string.get_home), R.drawable.anandavigrahaya_ic_menu_home));
        items.add(new MenuEntry("0", context.getString(R.string.menu_search), R.drawable.anandavigrahaya_ic_menu_search));
        items.add(new MenuEntry("2", context.getString(R.string.menu_genres), R.drawable.anandavigrahaya_ic_menu_genres));
        items.add(new MenuEntry("3", context.getString(R.string.menu_downloads), R.drawable.anandavigrahaya_ic_menu_downloads));
        items.add(new MenuEntry("4", context.getString(R.string.menu_bookmarks), R.drawable.anandavigrahaya_ic_menu_bookmarks));
        items.add(new MenuEntry("5", context.getString(R.string.menu_history), R.drawable.anandavigrahaya_ic_menu_history));
        items.add(new MenuEntry("6", context.getString(R.string.menu_settings), R.drawable.anandavigrahaya_ic_menu_settings));
        return items;
    }

    /**
     * Fills the TV side menu, with the entry at selected marked.
     */
    public static void setupMenuRecycler(Activity activity, RecyclerView recyclerView, int selected) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new MenuAdapter(R.layout.anandavigrahaya_item_menu, activity, menuItems(activity), selected));
    }

    /**
     * Makes the toolbar the action bar with the title and a drawer toggle, and returns the
     * drawer's menu view.
     */
    public static NavigationView setupNavigationDrawer(AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle(title);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        // Registering the toggle as a listener animates its icon as the drawer moves, and
        // syncState sets the icon to the drawer's current open or closed state.
        toggle.syncState();
        return activity.findViewById(R.id.nav_view);
    }

    /**
     * Opens the screen of a drawer entry, as the side menu does for the same entry.
     */
    public static void handleMenuSelection(int menuItemId, Activity activity, int selected) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        List<MenuEntry> items = menuItems(activity);
        // Walks the drawer menu and the entry list together, stopping at the end of the shorter
        // one, and treats the i-th drawer item as the i-th entry. An id that is not in the menu
        // opens nothing.
        for (int i = 0; i < navigationView.getMenu().size() && i < items.size(); i++) {
            if (navigationView.getMenu().getItem(i).getItemId() == menuItemId) {
                // A fresh adapter is made only to build a MenuClickListener, and the navigation
                // view is passed as the clicked view, so the drawer reuses the side menu's click
                // code.
                MenuAdapter adapter = new MenuAdapter(R.layout.anandavigrahaya_item_menu, activity, items, selected);
                new MenuClickListener(adapter, items.get(i)).onClick(navigationView);
                return;
            }
        }
    }

    /**
     * The screens' main frame needs nothing more than its layout gives it.
     */
    public static void setupMainFrame(Activity activity, FrameLayout frame) {
    }

    /**
     * Keeps a title's details for the detail screen that opens next; values[0] holds them too.
     */
    public static void saveDetailData(String alias, String cover, String backdrop, String releaseDate,
                                      String name, String director, String trailer, String description,
                                      String quality, ContentValues[] values) {
        ContentValues data = new ContentValues();
        data.put("alias", alias);
        data.put("cover", cover);
        data.put("backdrop", backdrop);
        data.put("releaseDate", releaseDate);
        data.put("name", name);
        data.put("director", director);
        data.put("trailer", trailer);
        data.put("description", description);
        data.put("quality", quality);
        // values is an out-parameter that must have at least one slot, since a zero-length array
        // throws. The caller's slot 0 is replaced, not merged.
        values[0] = data;
    }

    /**
     * Key of a title's poster in the backend's poster answer: type ("0" movie, "1" show), Trakt id
     * and season.
     */
    public static String buildPosterKey(String type, String traktId, String season) {
        // The parts are joined with underscores: type "1", Trakt id "1390" and season "2" give
        // "1_1390_2".
        return type + "_" + traktId + "_" + season;
    }

    /**
     * Headers of a Trakt request, with the token the settings screen saved.
     */
    public static Map<String, String> getTraktHeaders(Context context) {
        // The token is read on every call, so a token saved later is used by the next request.
        String token = context.getSharedPreferences("mycache", Context.MODE_PRIVATE).getString("tokenTrakt", "");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer " + token);
        headers.put("trakt-api-version", "2");
        headers.put("trakt-api-key", "YOUR_TRAKT_API_KEY");
        return headers;
    }

    public static boolean isCastAvailable(Context context) {
        try {
            // getSharedInstance can throw a RuntimeException when the cast framework cannot start;
            // that, like a null instance, counts as no cast.
            return CastContext.getSharedInstance(context) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
