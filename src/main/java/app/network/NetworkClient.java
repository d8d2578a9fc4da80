/*
 * Keeps one Volley queue for the app, bound to the application context, and builds a backend
 * Retrofit client whose callbacks are posted to the main thread. loadList ties these together. It
 * posts a request on the shared queue and parses the reply into CategoryItem objects. It then
 * caches the raw reply in SharedPreferences and reports to a NewsListListener. Code that reads
 * queueContext must call requestQueue first.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import ads.kundaline.AdConfig2;
import app.model.CategoryItem;
import retrofit2.Retrofit;
import video.player.app.listener.NewsListListener;

/**
 * The app's shared network helpers: the Volley queue, the Retrofit client of the backend and the
 * loader of the home screen's lists.
 */
public class NetworkClient {

    /** ExoPlayer's shared bandwidth meter, made by the player screen on first use. */
    public static DefaultBandwidthMeter bandwidthMeter;

    /**
     * Both fields are written only inside the synchronized requestQueue.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    /**
     * The app's one Volley queue.
     */
    public static synchronized RequestQueue requestQueue(Context context) {
        // Every activity yields the same application context, so keying on it keeps a single queue
        // across all screens. Holding it also keeps no activity referenced.
        Context app = context.getApplicationContext();
        if (queue == null || queueContext != app) {
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        return queue;
    }

    /**
     * The application context of the queue (null before the first requestQueue).
     */
    public static Context queueContext() {
        return queueContext;
    }

    /**
     * A Retrofit client of the backend at AdConfig2.apiUrl. Its callbacks run on the main thread,
     * as Retrofit does on Android, because they touch the screens' views.
     */
    public static Retrofit retrofit() {
        // A new client is built on every call. Each callback is posted to the main looper, so it
        // runs after the main thread's current work.
        return new Retrofit.Builder().baseUrl(AdConfig2.apiUrl).callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                new Handler(Looper.getMainLooper()).post(command);
            }
        }).build();
    }

    /**
     * Loads one of the backend's lists ({"data":[item...]}) from url into list, keeps the answer
     * in "mycache" under the list's name (the url's last segment) and hands the list on.
     */
    public static void loadList(final Activity activity, final ArrayList<CategoryItem> list, final String url,
                          final NewsListListener listener) {
        // The POST carries no body parameters. Volley delivers both callbacks on the main thread,
        // so the list and the listener are touched only there.
        requestQueue(activity).add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Items are appended to the caller's list, which is not cleared first. A parse
                    // error midway leaves the earlier items in place and skips both the cache
                    // write and onLoaded.
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        list.add(CategoryItem.fromJson(data.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    listener.onError(e.getMessage());
                    return;
                }
                // The cache key is the text after the last slash. For example, a url ending in
                // /movies is stored under movies. The cache is written only after the whole reply
                // has parsed.
                activity.getSharedPreferences("mycache", Context.MODE_PRIVATE).edit()
                        .putString(url.substring(url.lastIndexOf('/') + 1), response).apply();
                listener.onLoaded(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener gets the error's string form rather than the exception itself.
                listener.onError(String.valueOf(error));
            }
        }));
    }
}
