package app.video.player.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.events.AppUtils;
import app.media.core.storage.database.MovieDbHelper;

/**
 * The watch history (table history_film), one row a movie or a show season. A tab is the
 * is_show value: "0" movies, "1" shows.
 */
public class HistoryDbHelper {
    /** The app's database, opened by the first helper made. */
    public static MovieDbHelper dbHelper;
    /** The database last opened for writing through this helper. */
    public SQLiteDatabase database;
    public final Context context;

    public HistoryDbHelper(Context context) {
        this.context = context;
        if (dbHelper == null) {
            dbHelper = new MovieDbHelper(context.getApplicationContext());
        }
    }

    /**
     * Adds the entries to history_film in one transaction.
     */
    public void saveEntries(ArrayList<BookmarkEntry> entries) {
        database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            for (BookmarkEntry entry : entries) {
                String traktKey = AppUtils.buildPosterKey(entry.isShow, entry.traktId, entry.season);
                database.insert("history_film", null, BookmarkDbHelper.rowOf(entry, traktKey));
                BookmarkDbHelper.markDetails(database, entry, "history");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The history rows of one tab.
     */
    public Cursor queryByTab(String tab) {
        return dbHelper.getReadableDatabase().query("history_film", null, "is_show = ?", new String[]{tab},
                null, null, null);
    }

    /**
     * Removes every history row of one tab.
     */
    public void deleteByTab(String tab) {
        database = dbHelper.getWritableDatabase();
        database.delete("history_film", "is_show = ?", new String[]{tab});
    }
}
