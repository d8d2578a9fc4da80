/*
 * Receives one page of category results from a Retrofit call. It Base64-decodes the body, reads
 * the bytes as UTF-8 text, decrypts that text with TextDecryptor and AdConfig2.decryptKey, and
 * parses the JSON. It then appends one CategoryItem per entry of the "data" array to the
 * activity's items. Afterwards it notifies the list or grid adapter, chosen by HomeActivity's isTv
 * flag, and stops the refresh spinner. It shares paging state with the activity: offset follows
 * the item count, loading is cleared only when the list grew, and page is stepped back when the
 * request fails outright.
 */
package app.screens;

import android.util.Base64;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_CategoryActivity_AA;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HomeActivity_AA;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.kundaline.AdConfig2;
import app.crypto.TextDecryptor;
import app.model.CategoryItem;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryResponseHandler implements Callback<ResponseBody>
{
    public final Anandavigrahaya_CategoryActivity_AA activity;

    public CategoryResponseHandler(Anandavigrahaya_CategoryActivity_AA activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        if (response.isSuccessful())
        {
            try
            {
                // Body is Base64 of the encrypted JSON
                String encrypted = response.body().string();
                // The body text is Base64; the decoded bytes are the encrypted payload in text
                // form.
                byte[] bytes = Base64.decode(encrypted, Base64.DEFAULT);
                try
                {
                    // UTF-8 is always supported in Java, so the catch does not fire in practice;
                    // if it did, encrypted would still hold the Base64 text.
                    encrypted = new String(bytes, "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                String decrypted = TextDecryptor.decrypt(encrypted, AdConfig2.decryptKey);
                try
                {
                    JSONObject json = new JSONObject(decrypted);

                    // getJSONArray throws if "data" is missing, and the JSONException branch then
                    // only stops the spinner.
                    JSONArray array = json.getJSONArray("data");

                    String count = array.length() + "";

                    for (int i = 0; i < array.length(); i++)
                    {
                        // Each entry must carry all twenty keys read below; getString throws on a
                        // missing one, which ends the loop with the earlier entries already added
                        // to items.
                        JSONObject object = array.getJSONObject(i);

                        String name = object.getString("name");
                        String alias = object.getString("alias");
                        String cover = object.getString("cover");
                        String backdrop = object.getString("backdrop");
                        String description = object.getString("description");
                        String director = object.getString("director");
                        String star = object.getString("star");
                        String tvshow = object.getString("tvshow");
                        String rating = object.getString("rating");
                        String tags = object.getString("tags");
                        String subtitle = object.getString("subtitle");
                        String duration = object.getString("duration");
                        String releaseDate = object.getString("releaseDate");
                        String trailer = object.getString("trailer");
                        String quality = object.getString("quality");
                        String year = object.getString("year");
                        String episodesCount = object.getString("episodesCount");
                        String imdb = object.getString("imdb");
                        String trakt = object.getString("trakt");
                        String season = object.getString("season");

                        // All twenty arguments are strings, so their order must match the
                        // CategoryItem constructor exactly; a swap would compile and mislabel
                        // fields.
                        CategoryItem item = new CategoryItem(name ,alias ,cover ,backdrop ,description ,director ,star ,tvshow ,rating ,tags ,subtitle ,duration ,releaseDate ,trailer ,quality ,year, episodesCount, imdb, trakt, season);

                        activity.items.add(item);
                    }

                    // Only the adapter for the current layout is notified: the list on TV, the
                    // grid otherwise.
                    if (Anandavigrahaya_HomeActivity_AA.isTv)
                    {
                        activity.listAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        activity.gridAdapter.notifyDataSetChanged();
                    }

                    activity.refreshLayout.setRefreshing(false);

                    // Example: offset 20 and a page of 20 new items give a size of 40, so offset
                    // becomes 40 and loading is cleared. An empty page leaves size at 20, equal to
                    // offset, so loading keeps its value.
                    if (activity.offset != activity.items.size())
                    {
                        activity.offset = activity.items.size();
                        activity.loading = false;
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    // Items parsed before the error stay in the list, but no adapter is told about
                    // them.
                    activity.refreshLayout.setRefreshing(false);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // Reading the body failed; paging state is left as it was.
                activity.refreshLayout.setRefreshing(false);
            }
        }
        else
        {
            // An error status sets loading to true and leaves page alone, unlike onFailure, which
            // steps page back.
            activity.loading = true;
            activity.refreshLayout.setRefreshing(false);
        }
    }

    // The request never got an answer: the page is asked for again at the next scroll to the end.
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        // Example: if page 3 fails, page returns to 2.
        activity.page--;
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
    }
}
