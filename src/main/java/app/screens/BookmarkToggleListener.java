/*
 * Toggles a title's bookmark on each click, using the activity's isBookmarked flag to choose
 * between removing and adding. Each branch flips the flag first and builds a JSON body that names
 * the title by its trakt id, under "movies" or under "shows" with a season. It posts that body to
 * the remote collection endpoint only when a usable token is stored. It then deletes or inserts
 * the matching bookmark_film row through the activity's BookmarkDbHelper, shows a toast and swaps
 * the button icon. All state read and written lives on the activity passed to the constructor.
 */
package app.screens;

import ads.kundaline.AdConfig2;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_DetailNewsActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import app.video.player.data.db.BookmarkDbHelper;
import app.video.player.data.db.BookmarkEntry;
import app.events.NoOpStringListener;
import app.events.SilentErrorListener;
import app.events.TraktCollectionAddRequest;
import app.events.TraktErrorListener;
import app.events.TraktResponseListener;
import app.events.TraktSyncRequest;
import app.network.NetworkClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Listener for the bookmark ImageButton; toggles the bookmark for the
 * current title in the local database and, when a Trakt token is stored,
 * in the Trakt collection. */
public class BookmarkToggleListener implements View.OnClickListener {

    /**
     * Detail screen that owns the bookmark flag, the entry, the database helper and the button
     * that this listener reads and updates.
     */
    public final Anandavigrahaya_DetailNewsActivity_AA activity;

    @Override
    public void onClick(View view) {
        // The flag is flipped before any network or database work, so the next click takes the
        // other branch even when the database step below fails silently.
        if (this.activity.isBookmarked) {
            // Currently bookmarked - remove it
            this.activity.isBookmarked = false;
            BookmarkEntry bookmarkEntry = this.activity.bookmarkEntry;

            JSONObject payload = new JSONObject();
            JSONArray shows = new JSONArray();
            JSONArray movies = new JSONArray();
            JSONObject node;
            // isShow is stored as text; in this branch 0 selects the movie body and any other
            // number selects the show body.
            int isShow = Integer.parseInt(bookmarkEntry.isShow);
            try {
                if (isShow == 0) {
                    // Movie
                    node = new JSONObject();
                    // Example: a movie with traktId "123" gives
                    // {"movies":[{"ids":{"trakt":"123"}}]}, with the id kept as a string.
                    node.put("trakt", bookmarkEntry.traktId);
                    JSONObject child = new JSONObject();
                    child.put("ids", node);
                    movies.put(0, child);
                    payload.put("movies", movies);
                } else {
                    // Show
                    node = new JSONObject();
                    JSONObject child = new JSONObject();
                    child.put("trakt", bookmarkEntry.traktId);
                    node.put("ids", child);
                    shows.put(0, node);
                    JSONArray seasons = new JSONArray();
                    JSONObject season = new JSONObject();
                    // Example: show "123" with season "2" gives
                    // {"shows":[{"ids":{"trakt":"123"},"seasons":[{"number":2}]}]}, so only that
                    // season is named for removal.
                    season.put("number", Integer.parseInt(bookmarkEntry.season));
                    seasons.put(0, season);
                    node.put("seasons", seasons);
                    shows.put(0, node);
                    payload.put("shows", shows);
                }
            } catch (JSONException e) {
                // On a JSON error the partly built payload is still sent below.
                e.printStackTrace();
            }

            SharedPreferences prefs = this.activity.getSharedPreferences("mycache", Context.MODE_PRIVATE);
            // Only a stored token longer than five characters counts; a missing key defaults to an
            // empty string, which skips the remote call, while the local delete below still runs.
            if (prefs.getString("tokenTrakt", "").length() > 5) {
                RequestQueue queue = NetworkClient.requestQueue(this.activity);
                String payloadText = payload.toString();
                TraktSyncRequest request = new TraktSyncRequest(Request.Method.POST,
                    AdConfig2.traktApiUrl + "/sync/collection/remove",
                    new TraktResponseListener(),
                    new TraktErrorListener(),
                    payloadText);
                // The request runs asynchronously, and its outcome does not gate the local
                // removal, the toast or the icon change.
                queue.add(request);
            }

            BookmarkDbHelper dbHelper = this.activity.bookmarkDb;
            String alias = bookmarkEntry.alias;
            // The same helper call builds trakt_key in the add branch, so this value matches the
            // row written there.
            String traktKey = dbHelper.traktKeyFor(bookmarkEntry);
            // Match by alias and/or trakt key, passed as bound arguments
            String whereClause = "";
            List<String> whereArgs = new ArrayList<>();
            // An alias counts only when it has at least two characters.
            if (alias != null && alias.length() > 1) {
                whereClause = "alias = ?";
                whereArgs.add(bookmarkEntry.alias);
            }
            // A trakt id of zero or less is not matched. Example: alias "abc" and id 42 give
            // "alias = ? OR trakt_key= ?" with both values bound, while alias "" and id 42 give
            // "trakt_key= ?" alone.
            int traktId = Integer.parseInt(bookmarkEntry.traktId);
            if (traktId > 0) {
                // A length above five shows that the alias clause is already set, which decides
                // between appending with OR and starting a new clause.
                if (whereClause.length() > 5) {
                    whereClause = whereClause + " OR trakt_key= ?";
                } else {
                    whereClause = "trakt_key= ?";
                }
                whereArgs.add(String.valueOf(traktKey));
            }
            try {
                // A writable handle is taken from the shared static helper and stored on the
                // activity's helper before use; any database exception is swallowed, so the toast
                // and the icon change still happen.
                dbHelper.database = BookmarkDbHelper.dbHelper.getWritableDatabase();
                // If neither alias nor trakt id qualifies, whereClause stays empty, which would
                // match every row of bookmark_film: then nothing is deleted.
                if (whereClause.length() > 0)
                    dbHelper.database.delete("bookmark_film", whereClause, whereArgs.toArray(new String[0]));
            } catch (Exception e) {
            }
            Toast.makeText(this.activity.getApplicationContext(), "Removed from bookmarks", Toast.LENGTH_SHORT).show();
            // The outlined icon marks the removed state, and the add branch sets the filled icon.
            this.activity.bookmarkButton.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.anandavigrahaya_ic_bookmark_border_white_24dp));
        } else {
            // Not bookmarked - add it
            this.activity.isBookmarked = true;
            BookmarkEntry bookmarkEntry = this.activity.bookmarkEntry;
            RequestQueue queue = NetworkClient.requestQueue(this.activity);
            JSONObject payload = new JSONObject();
            try {
                // In this branch isShow 1 selects the show body and any other value, including 0,
                // selects the movie body.
                int isShow = Integer.parseInt(bookmarkEntry.isShow);
                if (isShow == 1) {
                    // Show
                    JSONArray items = new JSONArray();
                    JSONObject ids = new JSONObject();
                    ids.put("trakt", bookmarkEntry.traktId);
                    JSONObject entry = new JSONObject();
                    entry.put("ids", ids);
                    JSONArray seasons = new JSONArray();
                    JSONObject season = new JSONObject();
                    // Example: show "123" with season "2" gives
                    // {"shows":[{"ids":{"trakt":"123"},"seasons":[{"number":2,"episodes":[{"number":1}]}]}]},
                    // so an added show names episode 1 of its season.
                    season.put("number", Integer.parseInt(bookmarkEntry.season));
                    JSONObject episode = new JSONObject();
                    episode.put("number", 1);
                    JSONArray episodes = new JSONArray();
                    episodes.put(0, episode);
                    season.put("episodes", episodes);
                    seasons.put(0, season);
                    entry.put("seasons", seasons);
                    items.put(0, entry);
                    payload.put("shows", items);
                } else {
                    // Movie
                    JSONArray items = new JSONArray();
                    JSONObject ids = new JSONObject();
                    ids.put("trakt", bookmarkEntry.traktId);
                    JSONObject entry = new JSONObject();
                    entry.put("ids", ids);
                    items.put(0, entry);
                    payload.put("movies", items);
                }
            } catch (Exception e) {
                // This also catches a number that fails to parse, in which case the payload may be
                // empty and is still sent.
                e.printStackTrace();
            }

            SharedPreferences prefs = this.activity.getSharedPreferences("mycache", Context.MODE_PRIVATE);
            if (prefs.getString("tokenTrakt", "").length() > 5) {
                String payloadText = payload.toString();
                // Unlike the remove request, this request also receives the activity.
                TraktCollectionAddRequest request = new TraktCollectionAddRequest(Request.Method.POST,
                    AdConfig2.traktApiUrl + "/sync/collection",
                    new NoOpStringListener(),
                    new SilentErrorListener(),
                    this.activity,
                    payloadText);
                queue.add(request);
            }
            BookmarkDbHelper dbHelper = this.activity.bookmarkDb;
            String traktKey = dbHelper.traktKeyFor(bookmarkEntry);
            ContentValues values = new ContentValues();
            values.put("alias", bookmarkEntry.alias);
            values.put("trakt_key", traktKey);
            values.put("is_show", bookmarkEntry.isShow);
            values.put("trakt_id", bookmarkEntry.traktId);
            values.put("season", bookmarkEntry.season);
            values.put("title", bookmarkEntry.title);
            values.put("poster", bookmarkEntry.poster);
            String createdAt = bookmarkEntry.createdAt;
            // A stored creation time longer than five characters is kept. A null or shorter value
            // is replaced by the current time in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
            if (createdAt == null || createdAt.length() <= 5) {
                // The trailing Z is a literal, so the time is formatted in UTC.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                values.put("create_at", sdf.format(new Date()));
            } else {
                try {
                    values.put("create_at", bookmarkEntry.createdAt);
                } catch (Exception e) {
                }
            }
            try {
                dbHelper.database = BookmarkDbHelper.dbHelper.getWritableDatabase();
                // The row is inserted before markDetails is called with "favoured" on the same
                // handle; a failure in either step is swallowed, so the toast and the icon change
                // still run.
                dbHelper.database.insert("bookmark_film", null, values);
                BookmarkDbHelper.markDetails(dbHelper.database, bookmarkEntry, "favoured");
            } catch (Exception e) {
            }
            Toast.makeText(this.activity.getApplicationContext(), "Added to bookmarks", Toast.LENGTH_SHORT).show();
            this.activity.bookmarkButton.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.anandavigrahaya_ic_bookmark_white_24dp));
        }
    }

    public BookmarkToggleListener(Anandavigrahaya_DetailNewsActivity_AA activity) {
        this.activity = activity;
    }
}
