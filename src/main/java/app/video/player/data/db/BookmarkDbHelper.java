package app.video.player.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.events.AppUtils;
import app.media.core.storage.database.MovieDbHelper;

/**
 * The bookmark list (table bookmark_film), the local copy of the Trakt collection.
 */
public class BookmarkDbHelper {
    /** The app's database, opened by the first helper made. */
    public static MovieDbHelper dbHelper;
    /** The database last opened for writing through this helper. */
    public SQLiteDatabase database;

    public BookmarkDbHelper(Context context) {
        if (dbHelper == null) {
            dbHelper = new MovieDbHelper(context.getApplicationContext());
        }
    }

    /**
     * The key a bookmark is found by: type, Trakt id and season, as in the poster JSON.
     */
    public String traktKeyFor(BookmarkEntry entry) {
        return AppUtils.buildPosterKey(entry.isShow, entry.traktId, entry.season);
    }

    /**
     * Adds the entries to bookmark_film in one transaction.
     */
    public void saveEntries(ArrayList<BookmarkEntry> entries) {
        database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            for (BookmarkEntry entry : entries) {
                database.insert("bookmark_film", null, rowOf(entry, traktKeyFor(entry)));
                markDetails(database, entry, "favoured");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Marks the entry's title in movie_details (flag "history" or "favoured" = 1), one row a Trakt
     * id: the history screen asks the backend for the posters of those ids.
     */
    public static void markDetails(SQLiteDatabase database, BookmarkEntry entry, String flag) {
        ContentValues values = new ContentValues();
        values.put("id", entry.traktId);
        values.put("title", entry.title);
        values.put(flag, 1);
        if (database.update("movie_details", values, "id = ?", new String[]{entry.traktId}) == 0) {
            database.insert("movie_details", null, values);
        }
    }

    /**
     * The columns of a bookmark_film or history_film row.
     */
    static ContentValues rowOf(BookmarkEntry entry, String traktKey) {
        ContentValues values = new ContentValues();
        values.put("alias", entry.alias);
        values.put("trakt_key", traktKey);
        values.put("is_show", entry.isShow);
        values.put("trakt_id", entry.traktId);
        values.put("season", entry.season);
        values.put("title", entry.title);
        values.put("poster", entry.poster);
        values.put("create_at", entry.createdAt);
        return values;
    }
}
