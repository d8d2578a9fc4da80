/*
 * Creates the app's SQLite schema in a single onCreate pass. A loop first builds each key-only
 * provider table from KEY_TABLES. Fixed statements then build movie_details, the bookmark and
 * history lists, and the download, stream, episode and servers tables. Since the version is 1 and
 * onUpgrade does nothing, schema edits here do not reach an existing movies.db unless the version
 * is raised and onUpgrade acts.
 */
package app.media.core.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database, movies.db: the provider's tables plus the local bookmark_film and
 * history_film lists. Every table has an _id key; the provider finds a row by the key column
 * named with each table below. The download and stream rows are read by column index, so their
 * columns must stay in this order.
 */
public class MovieDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "movies.db";
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number exceeds the version stored in the
     * file. onCreate runs only when movies.db does not exist yet.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Provider tables whose rows hold only their key column: table name, key column.
     */
    private static final String[][] KEY_TABLES = {
            {"movies", "id"},
            {"videos", "movie_id"},
            {"reviews", "movie_id"},
            {"genres", "movie_id"},
            {"favourites_movies", "id"},
            {"tv", "id"},
            {"similar_movies", "id_old"},
            {"cast", "movie_id"},
            {"people", "id"},
            {"crew", "movie_id"},
            {"favourites_tv", "id"},
            {"tv_details", "id"},
            {"tv_creator", "tv_id"},
            {"tv_episode_runtime", "tv_id"},
            {"tv_genres", "tv_id"},
            {"tv_networks", "tv_id"},
            {"tv_seasons", "tv_id"},
            {"tv_videos", "tv_id"},
            {"tv_cast", "tv_id"},
            {"similar_tv", "id_old"},
            {"tv_episode_crew", "episode_id"},
            {"tv_episode_guest_star", "episode_id"},
            {"tv_episode", "id"},
            {"tv_season_details", "season_id"},
            {"subtitleoffline", "alias"}
    };

    public MovieDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] table : KEY_TABLES) {
            // Each pair becomes one statement. For example, {"tv", "id"} gives CREATE TABLE tv
            // (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT). The names are concatenated
            // straight into the SQL, so every entry must be a usable identifier.
            db.execSQL("CREATE TABLE " + table[0] + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + table[1] + " TEXT)");
        }
        db.execSQL("CREATE TABLE movie_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, alias TEXT, "
                + "title TEXT, poster TEXT, history INTEGER DEFAULT 0, favoured INTEGER DEFAULT 0)");
        // Bookmarks (the Trakt collection) and watch history: one row a movie or a show season
        db.execSQL("CREATE TABLE bookmark_film (_id INTEGER PRIMARY KEY AUTOINCREMENT, alias TEXT, trakt_key TEXT, "
                + "is_show INTEGER, trakt_id TEXT, season INTEGER, title TEXT, poster TEXT, create_at TEXT)");
        // Mirrors bookmark_film column for column, so the two lists can be read with the same
        // code.
        db.execSQL("CREATE TABLE history_film (_id INTEGER PRIMARY KEY AUTOINCREMENT, alias TEXT, trakt_key TEXT, "
                + "is_show INTEGER, trakt_id TEXT, season INTEGER, title TEXT, poster TEXT, create_at TEXT)");
        // Column indexes: 0 _id, 1 id_download, 2 title, 3 file_path, 4 size, 5 status, 6 thumb, 7
        // episode_alias, 8 create_at, 9 serial_id, 10 movie_title, 11 imdb. Readers depend on
        // these positions.
        db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY AUTOINCREMENT, id_download TEXT, title TEXT, "
                + "file_path TEXT, size TEXT, status INTEGER, thumb TEXT, episode_alias TEXT, create_at TEXT, "
                + "serial_id TEXT, movie_title TEXT, imdb TEXT)");
        // Column indexes: 0 _id, 1 alias, 2 cast, 3 url, 4 name, 5 level, 6 quality.
        db.execSQL("CREATE TABLE stream (_id INTEGER PRIMARY KEY AUTOINCREMENT, alias TEXT, cast TEXT, url TEXT, "
                + "name TEXT, level INTEGER, quality TEXT)");
        db.execSQL("CREATE TABLE episode (_id INTEGER PRIMARY KEY AUTOINCREMENT, movie_id TEXT, season TEXT, "
                + "episode TEXT, name TEXT, alias TEXT)");
        db.execSQL("CREATE TABLE servers (_id INTEGER PRIMARY KEY AUTOINCREMENT, movie_id TEXT, name TEXT, url TEXT)");
    }

    /**
     * Version 1 is the only schema so far.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs a query without arguments on the readable database.
     */
    public Cursor rawQuery(String sql) {
        // Passing null binds no arguments, so any values must already be inside sql. The caller
        // owns the returned Cursor and must close it.
        return getReadableDatabase().rawQuery(sql, null);
    }
}
