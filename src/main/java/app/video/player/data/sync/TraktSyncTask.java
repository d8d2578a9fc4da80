package app.video.player.data.sync;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import ads.kundaline.AdConfig2;
import app.events.AppUtils;
import app.events.NoOpStringListener;
import app.events.SilentErrorListener;
import app.video.player.data.db.BookmarkDbHelper;

/**
 * Sends the local bookmarks that carry a Trakt id to the Trakt collection (POST
 * /sync/collection), so bookmarks made while logged out reach Trakt too. Movies go as
 * {"ids":{"trakt":id}}, show seasons as {"ids":{"trakt":id},"seasons":[{"number":n}]}. Nothing is
 * sent without a Trakt token or without such rows.
 */
public class TraktSyncTask extends AsyncTask<String, Void, String> {
    public final Activity activity;

    public TraktSyncTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String token = activity.getSharedPreferences("mycache", 0).getString("tokenTrakt", "");
        if (token.length() <= 5) {
            return null;
        }
        new BookmarkDbHelper(activity);
        JSONArray movies = new JSONArray();
        JSONArray shows = new JSONArray();
        Cursor cursor = BookmarkDbHelper.dbHelper.getReadableDatabase().query("bookmark_film",
                new String[]{"is_show", "trakt_id", "season"}, "trakt_id != 0", null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                JSONObject item = new JSONObject();
                item.put("ids", new JSONObject().put("trakt", cursor.getString(1)));
                if (cursor.getInt(0) == 1) {
                    item.put("seasons", new JSONArray().put(new JSONObject().put("number", cursor.getInt(2))));
                    shows.put(item);
                } else {
                    movies.put(item);
                }
            }
            if (movies.length() + shows.length() == 0) {
                return null;
            }
            return new JSONObject().put("movies", movies).put("shows", shows).toString();
        } catch (JSONException e) {
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void onPostExecute(final String body) {
        if (body == null) {
            return;
        }
        b.u.k.p.D0(activity).add(new StringRequest(Request.Method.POST, AdConfig2.traktApiUrl + "/sync/collection",
                new NoOpStringListener(), new SilentErrorListener()) {
            @Override
            public byte[] getBody() {
                return body.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return AppUtils.getTraktHeaders(activity);
            }
        });
    }
}
