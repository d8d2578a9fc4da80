/*
 * Tests three list screens against the server and the catalogue file: search, a star's titles and
 * the genres. The search and star tests follow one script: load page one, make the next page fail
 * by repointing AdConfig2.apiUrl, restore the URL and scroll again for page two, then pull to
 * refresh back to one page and tap an item. Expected values come from namesWith, which filters
 * stubs/standin/catalogue.json, or from server. This keeps the assertions tied to the data, and
 * search results must match the catalogue in sorted order.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.kundaline.AdConfig2;
import app.model.CategoryItem;

/** Search, a star's titles and the genres: the lists reached from the menu and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends MovieScreens {
    /** The catalogue's names holding the word, by name: what a search must find. */
    static List<String> namesWith(String word) throws Exception {
        // The relative path resolves against the directory the tests run in.
        JSONArray titles = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin/catalogue.json")), "UTF-8")).getJSONArray("titles");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < titles.length(); i++) names.add(titles.getJSONObject(i).getString("name"));
        // Names are lower-cased before matching, so callers must pass the word in lower case.
        names.removeIf(name -> !name.toLowerCase().contains(word));
        // Natural String order; search results must match it page by page.
        Collections.sort(names);
        return names;
    }

    static void assertNames(List<String> expected, List<CategoryItem> items) {
        List<String> names = new ArrayList<>();
        // Titles are kept in list order, so the comparison checks order too.
        for (CategoryItem item : items) names.add(item.title);
        assertEquals(expected, names);
    }

    @Test
    public void searchFindsTitlesPagesAtTheEndRefreshesAndATapOpensTheDetail() throws Exception {
        // The box gets " O " while the expected names match "o", so the query must be trimmed and
        // matched regardless of case.
        List<String> expected = namesWith("o");
        Anandavigrahaya_SearchActivity_AA search = Robolectric.buildActivity(Anandavigrahaya_SearchActivity_AA.class).setup().get();
        search.searchBox.setText(" O ");
        search.findViewById(R.id.btn_search).performClick();
        // Page one holds ten results, and isLoading false means the request has settled.
        StandIn.waitFor(() -> search.searchResults.size() == 10 && !search.isLoading);
        assertNames(expected.subList(0, 10), search.searchResults);
        assertEquals(View.GONE, search.statusText.getVisibility());

        // A next page that gets no answer stops the spinner and is asked for again at the next scroll.
        String apiUrl = AdConfig2.apiUrl;
        // No page can load from this address, so the scroll's request fails.
        AdConfig2.apiUrl = "http://127.0.0.1:1/";
        scrollToEnd(search.resultList);
        // isLoading back to false lets the same page be asked for again.
        StandIn.waitFor(() -> !search.swipeRefreshLayout.isRefreshing() && !search.isLoading);
        AdConfig2.apiUrl = apiUrl;
        scrollToEnd(search.resultList);
        // Page two adds up to ten more; min covers a catalogue with fewer than twenty matches.
        StandIn.waitFor(() -> search.searchResults.size() == Math.min(20, expected.size()) && !search.isLoading);
        assertNames(expected.subList(0, search.searchResults.size()), search.searchResults);
        assertEquals(search.searchResults.size(), search.resultList.getAdapter().getItemCount());
        // A rejected page stops the spinner and the paging.
        AdConfig2.apiUrl = standIn.server.base() + "/images/";
        scrollToEnd(search.resultList);
        StandIn.waitFor(() -> !search.swipeRefreshLayout.isRefreshing() && search.isLoading);
        AdConfig2.apiUrl = apiUrl;

        // Refreshing resets the screen to page one and ten results, whatever was loaded before.
        pull(search.swipeRefreshLayout);
        StandIn.waitFor(() -> search.currentPage == 1 && search.resultList.getAdapter().getItemCount() == 10 && !search.isLoading);
        assertNames(expected.subList(0, 10), search.searchResults);

        tap(search.resultList, 2);
        assertOpens(Anandavigrahaya_DetailNewsActivity_AA.class, search.searchResults.get(2).alias, expected.get(2), next(search));
    }

    @Test
    public void starTitlesPageAtTheEndAndRefresh() throws Exception {
        String star = "Tobin Reyes";
        // Spaces are encoded by hand because the URL is built as a plain string.
        JSONArray page1 = server("getStar?Star=" + star.replace(" ", "%20")).getJSONArray("data");
        // The second page is asked for with PageNo=2; page one's request carries no page number.
        JSONArray page2 = server("getStar?PageNo=2&Star=" + star.replace(" ", "%20")).getJSONArray("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Anandavigrahaya_StarCategoryActivity_AA.class).putExtra("keyword", star);
        Anandavigrahaya_StarCategoryActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_StarCategoryActivity_AA.class, intent).setup().get();
        // The star screen also loads ten items on its first page.
        StandIn.waitFor(() -> screen.items.size() == 10 && !screen.swipeRefresh.isRefreshing());
        assertEquals(star, ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertAliases(page1, screen.items);

        // A page that fails stops the spinner and is asked for again at the next scroll.
        String apiUrl = AdConfig2.apiUrl;
        AdConfig2.apiUrl = "http://127.0.0.1:1/";
        scrollToEnd(screen.resultList);
        StandIn.waitFor(() -> !screen.swipeRefresh.isRefreshing() && !screen.isLoading);
        AdConfig2.apiUrl = apiUrl;
        scrollToEnd(screen.resultList);
        // Page two's items must follow the first ten in server order.
        StandIn.waitFor(() -> screen.items.size() == 10 + page2.length() && !screen.isLoading);
        assertAliases(page2, screen.items.subList(10, screen.items.size()));

        pull(screen.swipeRefresh);
        // After the refresh, page goes back to 1 and the adapter holds ten items again.
        StandIn.waitFor(() -> screen.page == 1 && screen.resultList.getAdapter().getItemCount() == 10);
        assertAliases(page1, screen.items);
        tap(screen.resultList, 0);
        assertOpens(Anandavigrahaya_DetailNewsActivity_AA.class, page1.getJSONObject(0).getString("alias"), page1.getJSONObject(0).getString("name"), next(screen));
    }

    @Test
    public void genresListTheCatalogueGenresAndATapOpensThatGenresCategory() throws Exception {
        JSONArray genres = server("getGenres").getJSONArray("data");
        Anandavigrahaya_GenresActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_GenresActivity_AA.class).setup().get();
        // The wait ends once the adapter holds exactly as many genres as the server lists.
        StandIn.waitFor(() -> screen.genreList.getAdapter().getItemCount() == genres.length());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        tap(screen.genreList, 4);
        // A genre opens a category with its id as keyword and its name as title.
        assertOpens(Anandavigrahaya_CategoryActivity_AA.class, genres.getJSONObject(4).getString("id"), genres.getJSONObject(4).getString("name"), next(screen));
    }
}
