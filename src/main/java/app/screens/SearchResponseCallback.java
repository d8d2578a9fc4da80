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
                String str = response.body().string();
                byte[] decode = Base64.decode(str, 0);
                try {
                    str = new String(decode, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String json = TextDecryptor.decrypt(str, AdConfig2.decryptKey);
                try {
                    JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
                    new StringBuilder().append(jsonArray.length()).append("");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject stream = jsonArray.getJSONObject(i);
                        String name = stream.getString("name");
                        String alias = stream.getString("alias");
                        String cover = stream.getString("cover");
                        String backdrop = stream.getString("backdrop");
                        String description = stream.getString("description");
                        String director = stream.getString("director");
                        String star = stream.getString("star");
                        String tvshow = stream.getString("tvshow");
                        String rating = stream.getString("rating");
                        String tags = stream.getString("tags");
                        String subtitle = stream.getString("subtitle");
                        String duration = stream.getString("duration");
                        String release = stream.getString("releaseDate");
                        String trailer = stream.getString("trailer");
                        String quality = stream.getString("quality");
                        String year = stream.getString("year");
                        String episodes = stream.getString("episodesCount");
                        String imdb = stream.getString("imdb");
                        String trakt = stream.getString("trakt");
                        String season = stream.getString("season");
                        this.activity.searchResults.add(new CategoryItem(name, alias, cover, backdrop, description, director, star, tvshow, rating, tags, subtitle, duration, release, trailer, quality, year, episodes, imdb, trakt, season));
                    }
                    // Nothing found: no-data instead of the loading text, and no paging.
                    if (this.activity.searchResults.size() == 0) {
                        this.activity.isLoading = true;
                        this.activity.statusText.setText(R.string.no_data);
                        this.activity.swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    this.activity.statusText.setVisibility(View.GONE);
                    if (Anandavigrahaya_HomeActivity_AA.isTv) {
                        this.activity.tvAdapter.notifyDataSetChanged();
                    } else {
                        this.activity.mobileAdapter.notifyDataSetChanged();
                    }
                    this.activity.swipeRefreshLayout.setRefreshing(false);
                    this.activity.isLoading = false;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    this.activity.swipeRefreshLayout.setRefreshing(false);
                }
            } catch (IOException e3) {
                e3.printStackTrace();
                this.activity.swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            this.activity.isLoading = true;
            this.activity.swipeRefreshLayout.setRefreshing(false);
        }
    }

    // The request never got an answer: the page is asked for again at the next scroll to the end.
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        this.activity.currentPage--;
        this.activity.isLoading = false;
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
