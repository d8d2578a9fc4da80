package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.kundaline.AdConfig2;


@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends MovieScreens {
    static Anandavigrahaya_CategoryActivity_AA open(String keyword, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Anandavigrahaya_CategoryActivity_AA.class)
                .putExtra("keyword", keyword).putExtra("title", title).putExtra("index", "9");
        return Robolectric.buildActivity(Anandavigrahaya_CategoryActivity_AA.class, intent).setup().get();
    }

    @Test
    public void firstPageDecryptedNextPageAtTheEndPullToRefreshAndATapOpensTheDetail() throws Exception {
        JSONArray popular = server("getPopular").getJSONArray("data");
        Anandavigrahaya_CategoryActivity_AA category = open("2", "Popular");
        StandIn.waitFor(() -> category.items.size() == 10);
        assertAliases(popular, category.items);
        assertEquals("POPULAR", ((TextView) category.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, category.emptyView.getVisibility());

        // A next page that gets no answer stops the spinner and is asked for again at the next scroll.
        String apiUrl = AdConfig2.apiUrl;
        AdConfig2.apiUrl = "http://127.0.0.1:1/";
        scrollToEnd(category.recyclerView);
        StandIn.waitFor(() -> !category.refreshLayout.isRefreshing() && !category.loading);
        AdConfig2.apiUrl = apiUrl;
        scrollToEnd(category.recyclerView);
        StandIn.waitFor(() -> category.items.size() == 20);
        assertAliases(popular, category.items);
        assertEquals(20, category.recyclerView.getAdapter().getItemCount());
        assertFalse(category.refreshLayout.isRefreshing());

        pull(category.refreshLayout);
        StandIn.waitFor(() -> category.page == 1 && category.recyclerView.getAdapter().getItemCount() == 10 && !category.refreshLayout.isRefreshing());
        assertAliases(popular, category.items);

        tap(category.recyclerView, 3);
        assertOpens(Anandavigrahaya_DetailNewsActivity_AA.class, popular.getJSONObject(3).getString("alias"), popular.getJSONObject(3).getString("name"), next(category));
        // Paging starts over after the refresh.
        scrollToEnd(category.recyclerView);
        StandIn.waitFor(() -> category.items.size() == 20 && !category.refreshLayout.isRefreshing());
        scrollToEnd(category.recyclerView);
        StandIn.waitFor(() -> category.items.size() == 30);
    }

    @Test
    public void offlineShowsTheNoConnectionView() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Anandavigrahaya_CategoryActivity_AA category = open("3", "Trending");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, category.noConnectLayout.getVisibility());
        assertEquals(0, category.items.size());
    }

    @Test
    public void tvGridShowsFivePostersARowAndATapOpensTheDetail() throws Exception {
        television();
        Robolectric.buildActivity(Anandavigrahaya_HomeActivity_AA.class).setup();
        Anandavigrahaya_CategoryActivity_AA category = open("4", "Last Update");
        StandIn.waitFor(() -> category.items.size() == 10 && category.movieList.getAdapter() != null);
        assertEquals(5, ((GridLayoutManager) category.movieList.getLayoutManager()).getSpanCount());
        assertEquals(10, category.movieList.getAdapter().getItemCount());
        assertEquals("Last Update", category.titleView.getText().toString());
        tap(category.movieList, 0);
        assertEquals(first("getLastUpdate"), next(category).getStringExtra("alias"));
    }

    @Test
    public void anEmptyPageEndsPaging() throws Exception {
        // Nothing at all: the no-data text, and scrolling asks for nothing.
        Anandavigrahaya_CategoryActivity_AA none = open("no-such-category", "None");
        StandIn.waitFor(() -> none.loading);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_data), none.emptyView.getText().toString());
        scrollToEnd(none.recyclerView);
        assertEquals(1, none.page);

        // Drama has 12 titles: pages of 10 and 2, then an empty page, after which paging stops.
        Anandavigrahaya_CategoryActivity_AA drama = open("drama", "Drama");
        StandIn.waitFor(() -> drama.items.size() == 10);
        scrollToEnd(drama.recyclerView);
        StandIn.waitFor(() -> drama.items.size() == 12 && !drama.refreshLayout.isRefreshing());
        scrollToEnd(drama.recyclerView);
        StandIn.waitFor(() -> drama.page == 3 && !drama.refreshLayout.isRefreshing());
        scrollToEnd(drama.recyclerView);
        assertEquals(3, drama.page);
        assertEquals(12, drama.items.size());
        // A refresh at the end pages again.
        pull(drama.refreshLayout);
        StandIn.waitFor(() -> drama.page == 1 && drama.items.size() == 10 && !drama.refreshLayout.isRefreshing());
        scrollToEnd(drama.recyclerView);
        StandIn.waitFor(() -> drama.items.size() == 12);
    }
}
