/*
 * Turns one page of search results into list items. The body is Base64-decoded, read as UTF-8 and
 * decrypted with AdConfig2.decryptKey. It is then parsed as a JSON object whose data array holds
 * one object per title. Each object is appended to the activity's searchResults as a CategoryItem,
 * and the TV or mobile adapter is refreshed. The callback also sets isLoading, which
 * SearchScrollListener checks before asking for another page.
 */
package app.screens;

import android.util.Base64;
import android.view.View;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SearchActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import ads.kundaline.AdConfig2;
import app.crypto.TextDecryptor;
import app.model.CategoryItem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResponseCallback implements Callback<ResponseBody> {
    public final Anandavigrahaya_SearchActivity_AA activity;

    public SearchResponseCallback(Anandavigrahaya_SearchActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // string() reads the whole body and consumes it, so the body can be read only
                // once.
                String body = response.body().string();
                byte[] decoded = Base64.decode(body, Base64.DEFAULT);
                try {
                    // If UTF-8 were unsupported, body would keep the raw Base64 text and
                    // decryption would run on that.
                    body = new String(decoded, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String json = TextDecryptor.decrypt(body, AdConfig2.decryptKey);
                try {
                    // The top level must be an object holding a data array; any other shape throws
                    // JSONException and adds nothing.
                    JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
                    new StringBuilder().append(jsonArray.length()).append("");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString throws if any of the twenty keys is missing. That ends the
                        // loop, keeps the items already added and skips the adapter refresh.
                        JSONObject item = jsonArray.getJSONObject(i);
                        String name = item.getString("name");
                        String alias = item.getString("alias");
                        String cover = item.getString("cover");
                        String backdrop = item.getString("backdrop");
                        String description = item.getString("description");
                        String director = item.getString("director");
                        String star = item.getString("star");
                        String tvshow = item.getString("tvshow");
                        String rating = item.getString("rating");
                        String tags = item.getString("tags");
                        String subtitle = item.getString("subtitle");
                        String duration = item.getString("duration");
                        String releaseDate = item.getString("releaseDate");
                        String trailer = item.getString("trailer");
                        String quality = item.getString("quality");
                        String year = item.getString("year");
                        String episodesCount = item.getString("episodesCount");
                        String imdb = item.getString("imdb");
                        String trakt = item.getString("trakt");
                        String season = item.getString("season");
                        // Arguments must follow the CategoryItem constructor's order. Results
                        // build up across pages, because only a refresh replaces the list.
                        this.activity.searchResults.add(new CategoryItem(name, alias, cover, backdrop, description, director, star, tvshow, rating, tags, subtitle, duration, releaseDate, trailer, quality, year, episodesCount, imdb, trakt, season));
                    }
                    // Nothing found: no-data instead of the loading text, and no paging.
                    if (this.activity.searchResults.size() == 0) {
                        this.activity.isLoading = true;
                        this.activity.statusText.setText(R.string.no_data);
                        this.activity.swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // This point is reached whenever the list holds at least one item, even if
                    // this page added none.
                    this.activity.statusText.setVisibility(View.GONE);
                    if (Anandavigrahaya_HomeActivity_AA.isTv) {
                        this.activity.tvAdapter.notifyDataSetChanged();
                    } else {
                        this.activity.mobileAdapter.notifyDataSetChanged();
                    }
                    this.activity.swipeRefreshLayout.setRefreshing(false);
                    // Clearing isLoading lets the next scroll to the end request another page.
                    this.activity.isLoading = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // isLoading is not touched here, so if the scroll listener had set it, paging
                    // stays stopped after a parse error.
                    this.activity.swipeRefreshLayout.setRefreshing(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.activity.swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            // An error status leaves isLoading true, so the scroll listener asks for no further
            // pages.
            this.activity.isLoading = true;
            this.activity.swipeRefreshLayout.setRefreshing(false);
        }
    }

    // The request never got an answer: the page is asked for again at the next scroll to the end.
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Undoes the scroll listener's increment. For example, a failed page 3 leaves currentPage
        // at 2, so the next scroll requests 3 again.
        this.activity.currentPage--;
        this.activity.isLoading = false;
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
