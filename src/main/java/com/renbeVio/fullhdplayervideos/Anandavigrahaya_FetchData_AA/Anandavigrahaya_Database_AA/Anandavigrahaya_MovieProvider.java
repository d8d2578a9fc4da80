/*
 * Exposes the app's local SQLite tables to content resolvers under the authority
 * com.renbeVio.fullhdplayervideos, translating each content URI into a table name plus an optional
 * key filter. A shared UriMatcher turns the path into an integer code: a round code such as 100
 * means the whole table and the code plus one, such as 101, means rows keyed by the last path
 * segment. The insert, bulkInsert, query, update and delete methods each switch on that code, run
 * the matching SQLiteDatabase call through the helper created in onCreate, and notify observers of
 * the request URI after a write. getType answers MIME types from the same codes. The methods do
 * not accept the same set of codes, so a URI valid for one operation can still throw
 * UnsupportedOperationException in another.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_FetchData_AA.Anandavigrahaya_Database_AA;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;

import app.media.core.storage.database.BookmarkContract;
import app.media.core.storage.database.MovieDbHelper;

/**
 * The provider holds no per-request state; every call re-matches its URI and asks the helper for a
 * database, so the switch statements in each method must agree with the codes registered in the
 * static block below, or a route silently becomes unknown for that operation.
 */
public class Anandavigrahaya_MovieProvider extends ContentProvider {
    /**
     * Built once when the class loads and shared by all instances and threads; match returns the
     * code registered for a path or NO_MATCH (-1) for anything else, and -1 falls to the default
     * branch of every switch.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Created in onCreate and dereferenced by each CRUD method and by shutdown; the platform runs
     * onCreate before routing any request, which is what keeps this non-null when those methods
     * run.
     */
    public MovieDbHelper dbHelper;

    static {
        // Every addURI call uses this authority, so a URI whose authority differs never matches
        // and reaches the default branch of each switch.
        final String authority = "com.renbeVio.fullhdplayervideos";
        // NO_MATCH is the code returned for the root of the tree, so the bare authority URI with
        // no path is unknown to every method here.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Codes come in pairs: the table path gets a multiple of 100 and the same path followed by
        // one segment gets that value plus one, for example movies maps to 100 and movies/42 to
        // 101.
        matcher.addURI(authority, "movies", 100);
        // The star wildcard matches any text in exactly one segment, not only digits, so
        // movies/abc also yields 101; a URI with two extra segments such as movies/1/2 matches
        // nothing and is rejected.
        matcher.addURI(authority, "movies/*", 101);
        matcher.addURI(authority, "videos", 200);
        matcher.addURI(authority, "videos/*", 201);
        matcher.addURI(authority, "reviews", 300);
        matcher.addURI(authority, "reviews/*", 301);
        matcher.addURI(authority, "genres", 400);
        matcher.addURI(authority, "genres/*", 401);
        matcher.addURI(authority, "favourites_movies", 500);
        matcher.addURI(authority, "favourites_movies/*", 501);
        // The public path is casts but the insert, bulkInsert, query, update and delete code for
        // 800 and 801 reads and writes the table named cast, so the path and the table name differ
        // here.
        matcher.addURI(authority, "casts", 800);
        matcher.addURI(authority, "casts/*", 801);
        // Like casts above, the path crews is served from the table named crew by every operation
        // that handles 1000 or 1001.
        matcher.addURI(authority, "crews", 1000);
        matcher.addURI(authority, "crews/*", 1001);
        // For similar_movies the item form 701 is keyed on the column id_old rather than id in
        // query, update and delete.
        matcher.addURI(authority, "similar_movies", 700);
        matcher.addURI(authority, "similar_movies/*", 701);
        matcher.addURI(authority, "movie_details", 1100);
        matcher.addURI(authority, "movie_details/*", 1101);
        // The people item route 901 filters on the id column in query, update and delete.
        matcher.addURI(authority, "people", 900);
        matcher.addURI(authority, "people/*", 901);
        // Codes 600 and 601 belong to tv; the numbering jumps between movie and tv groups, so
        // codes are unique labels rather than a sequence and must be matched literally in each
        // switch.
        matcher.addURI(authority, "tv", 600);
        matcher.addURI(authority, "tv/*", 601);
        // favourites_tv uses 1200 and 1201; item lookups filter on id, like favourites_movies does
        // with 500 and 501.
        matcher.addURI(authority, "favourites_tv", 1200);
        matcher.addURI(authority, "favourites_tv/*", 1201);
        matcher.addURI(authority, "tv_details", 1300);
        matcher.addURI(authority, "tv_details/*", 1301);
        // The tv_creator, tv_episode_runtime, tv_genres, tv_networks, tv_seasons, tv_videos and
        // tv_cast item routes all key on the column tv_id, so one item URI can address several
        // rows belonging to one show.
        matcher.addURI(authority, "tv_creator", 1400);
        matcher.addURI(authority, "tv_creator/*", 1401);
        matcher.addURI(authority, "tv_episode_runtime", 1500);
        matcher.addURI(authority, "tv_episode_runtime/*", 1501);
        matcher.addURI(authority, "tv_genres", 1600);
        matcher.addURI(authority, "tv_genres/*", 1601);
        matcher.addURI(authority, "tv_networks", 1700);
        matcher.addURI(authority, "tv_networks/*", 1701);
        matcher.addURI(authority, "tv_seasons", 1800);
        matcher.addURI(authority, "tv_seasons/*", 1801);
        matcher.addURI(authority, "tv_videos", 1900);
        matcher.addURI(authority, "tv_videos/*", 1901);
        matcher.addURI(authority, "tv_cast", 2000);
        matcher.addURI(authority, "tv_cast/*", 2001);
        // The path tv_similar is backed by the table similar_tv, and its item route 2101 keys on
        // id_old as the similar_movies route does.
        matcher.addURI(authority, "tv_similar", 2100);
        matcher.addURI(authority, "tv_similar/*", 2101);
        // The episode crew and guest star item routes key on episode_id, so tv_episode_crew/7
        // selects all crew rows for episode 7.
        matcher.addURI(authority, "tv_episode_crew", 2200);
        matcher.addURI(authority, "tv_episode_crew/*", 2201);
        matcher.addURI(authority, "tv_episode_guest_star", 2300);
        matcher.addURI(authority, "tv_episode_guest_star/*", 2301);
        matcher.addURI(authority, "tv_episode", 2400);
        matcher.addURI(authority, "tv_episode/*", 2401);
        // The season details item route keys on season_id instead of a row id.
        matcher.addURI(authority, "tv_season_details", 2500);
        matcher.addURI(authority, "tv_season_details/*", 2501);
        // Codes 3400 to 3801 are another separate block; servers and episode item routes are
        // registered here but only delete handles 3401 and 3501, query and update send them to the
        // default branch.
        matcher.addURI(authority, "servers", 3400);
        matcher.addURI(authority, "servers/*", 3401);
        matcher.addURI(authority, "episode", 3500);
        matcher.addURI(authority, "episode/*", 3501);
        // The download item route keys on id_download and the stream item route on alias, which is
        // why the star wildcard matters: an alias segment need not be numeric.
        matcher.addURI(authority, "download", 3600);
        matcher.addURI(authority, "download/*", 3601);
        matcher.addURI(authority, "stream", 3700);
        matcher.addURI(authority, "stream/*", 3701);
        // subtitleoffline is registered only as a whole table with code 3800 and no item form, so
        // subtitleoffline/anything returns NO_MATCH.
        matcher.addURI(authority, "subtitleoffline", 3800);
        // Assigning the fully built matcher last keeps the final field from being seen half filled
        // by other code in this class.
        uriMatcher = matcher;
    }

    /**
     * Inserts one row into the table named by a collection URI and returns a URI for the new row;
     * item URIs such as movies/5 fall to the default branch and throw, and a failed insert throws
     * SQLException instead of returning null, so callers must catch rather than check the result.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A writable handle is taken before matching, so an unknown URI still opens the database
        // before the UnsupportedOperationException is thrown.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri returnUri;
        long _id;
        // Only collection codes appear in this switch; each case inserts, checks the row id, then
        // builds its return URI from that table's contract entry.
        switch (uriMatcher.match(uri)) {

            case 100:
                // SQLiteDatabase.insert returns -1 on failure, and the check below also treats 0
                // as failure, so any row id below 1 aborts the call before a notification is sent.
                _id = db.insert("movies", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                // withAppendedId adds the row id as a new last segment, so a row stored with id 42
                // yields the movies content URI followed by /42, which this provider matches as
                // code 101.
                returnUri = ContentUris.withAppendedId(BookmarkContract.MoviesEntry.CONTENT_URI, _id);
                break;

            case 200:
                _id = db.insert("videos", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.VideosEntry.CONTENT_URI, _id);
                break;

            case 300:
                _id = db.insert("reviews", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.ReviewsEntry.CONTENT_URI, _id);
                break;

            case 400:
                _id = db.insert("genres", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.GenresEntry.CONTENT_URI, _id);
                break;

            case 500:
                _id = db.insert("favourites_movies", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.FavouriteMoviesEntry.CONTENT_URI, _id);
                break;

            case 600:
                _id = db.insert("tv", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvEntry.CONTENT_URI, _id);
                break;

            case 700:
                _id = db.insert("similar_movies", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.SimilarMoviesEntry.CONTENT_URI, _id);
                break;

            case 800:
                // The casts collection URI writes into the table named cast, and the returned URI
                // is built from the CastEntry contract rather than from the request URI.
                _id = db.insert("cast", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.CastEntry.CONTENT_URI, _id);
                break;

            case 900:
                _id = db.insert("people", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.PeopleEntry.CONTENT_URI, _id);
                break;

            case 1000:
                // crews inserts go into the table named crew; the returned URI comes from
                // CrewEntry with the new row id appended.
                _id = db.insert("crew", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.CrewEntry.CONTENT_URI, _id);
                break;

            case 1100:
                _id = db.insert("movie_details", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.MovieDetailsEntry.CONTENT_URI, _id);
                break;

            case 1200:
                _id = db.insert("favourites_tv", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.FavouriteTvEntry.CONTENT_URI, _id);
                break;

            case 1300:
                _id = db.insert("tv_details", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvDetailsEntry.CONTENT_URI, _id);
                break;

            case 1400:
                _id = db.insert("tv_creator", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvCreatorEntry.CONTENT_URI, _id);
                break;

            case 1500:
                _id = db.insert("tv_episode_runtime", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvEpisodeRuntimeEntry.CONTENT_URI, _id);
                break;

            case 1600:
                _id = db.insert("tv_genres", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvGenresEntry.CONTENT_URI, _id);
                break;

            case 1700:
                _id = db.insert("tv_networks", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvNetworksEntry.CONTENT_URI, _id);
                break;

            case 1800:
                _id = db.insert("tv_seasons", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvSeasonsEntry.CONTENT_URI, _id);
                break;

            case 1900:
                _id = db.insert("tv_videos", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvVideosEntry.CONTENT_URI, _id);
                break;

            case 2000:
                _id = db.insert("tv_cast", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvCastEntry.CONTENT_URI, _id);
                break;

            case 2100:
                // tv_similar inserts go into the table similar_tv and the result uses
                // SimilarTvEntry.
                _id = db.insert("similar_tv", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.SimilarTvEntry.CONTENT_URI, _id);
                break;

            case 2200:
                _id = db.insert("tv_episode_crew", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvEpisodeCrewEntry.CONTENT_URI, _id);
                break;

            case 2300:
                _id = db.insert("tv_episode_guest_star", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvEpisodeGuestStarEntry.CONTENT_URI, _id);
                break;

            case 2400:
                _id = db.insert("tv_episode", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvEpisodeEntry.CONTENT_URI, _id);
                break;

            case 2500:
                _id = db.insert("tv_season_details", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.TvSeasonDetailsEntry.CONTENT_URI, _id);
                break;

            case 3400:
                _id = db.insert("servers", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.ServersEntry.CONTENT_URI, _id);
                break;

            case 3500:
                _id = db.insert("episode", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.EpisodeEntry.CONTENT_URI, _id);
                break;

            case 3600:
                _id = db.insert("download", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.DownloadEntry.CONTENT_URI, _id);
                break;

            case 3700:
                _id = db.insert("stream", null, values);
                if (_id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                returnUri = ContentUris.withAppendedId(BookmarkContract.StreamEntry.CONTENT_URI, _id);
                break;

            case 3800:
                // subtitle rows are not addressed by id; the table uri itself is returned
                if (db.insert("subtitleoffline", null, values) <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                // buildUpon().build() yields a URI equal to the subtitle content URI, so every
                // successful subtitle insert returns the same value and the new row id is
                // discarded.
                returnUri = BookmarkContract.SubtitleOfflineEntry.CONTENT_URI.buildUpon().build();
                break;

            default:
                // Item codes and NO_MATCH both land here, so no route with a trailing segment can
                // be inserted through this method.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Observers are told about the request URI, not the returned row URI; this line runs only
        // after a successful case, because each failure path above throws first.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    /**
     * Inserts many rows into one table inside a single transaction and returns how many inserts
     * succeeded; unknown codes and item codes go to the superclass instead, which inserts the
     * values one by one through insert above and so throws for those same URIs.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // The writable handle is fetched even when the code is unknown and the superclass path is
        // taken.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName;
        // This switch only resolves a table name; the insertion loop after it is shared by every
        // case, so adding a route needs just a new case here.
        switch (uriMatcher.match(uri)) {
            case 100:
                tableName = "movies";
                break;
            case 200:
                tableName = "videos";
                break;
            case 300:
                tableName = "reviews";
                break;
            case 400:
                tableName = "genres";
                break;
            case 500:
                tableName = "favourites_movies";
                break;
            case 600:
                tableName = "tv";
                break;
            case 700:
                tableName = "similar_movies";
                break;
            case 800:
                tableName = "cast";
                break;
            case 900:
                tableName = "people";
                break;
            case 1000:
                tableName = "crew";
                break;
            case 1100:
                tableName = "movie_details";
                break;
            case 1200:
                tableName = "favourites_tv";
                break;
            case 1300:
                tableName = "tv_details";
                break;
            case 1400:
                tableName = "tv_creator";
                break;
            case 1500:
                tableName = "tv_episode_runtime";
                break;
            case 1600:
                tableName = "tv_genres";
                break;
            case 1700:
                tableName = "tv_networks";
                break;
            case 1800:
                tableName = "tv_seasons";
                break;
            case 1900:
                tableName = "tv_videos";
                break;
            case 2000:
                tableName = "tv_cast";
                break;
            case 2100:
                tableName = "similar_tv";
                break;
            case 2200:
                tableName = "tv_episode_crew";
                break;
            case 2300:
                tableName = "tv_episode_guest_star";
                break;
            case 2400:
                tableName = "tv_episode";
                break;
            case 2500:
                tableName = "tv_season_details";
                break;
            case 3400:
                tableName = "servers";
                break;
            case 3500:
                tableName = "episode";
                break;
            case 3600:
                tableName = "download";
                break;
            case 3700:
                tableName = "stream";
                break;
            case 3800:
                tableName = "subtitleoffline";
                break;
            // This branch writes to the favourites_movies table as case 500 does.
            case 3802:
                tableName = "favourites_movies";
                break;
            default:
                // ContentProvider's default bulkInsert calls insert once per element and sums the
                // results, so an unknown URI throws UnsupportedOperationException on the first
                // element instead of returning 0.
                return super.bulkInsert(uri, values);
        }
        // Counts only rows that were actually written, so the return value can be smaller than
        // values.length.
        int returnCount = 0;
        // One transaction around the loop makes the batch a single database commit, so readers see
        // either none of the batch or all rows that succeeded.
        db.beginTransaction();
        try {
            // An empty array skips the loop, still marks the transaction successful, notifies
            // observers and returns 0; a null array throws NullPointerException inside the try,
            // and the finally block still ends the transaction.
            for (ContentValues value : values) {
                // Unlike insert, a failed row does not throw here; insert reports failure as -1
                // and the loop moves on, so with three values where the second fails the result is
                // 2.
                long _id = db.insert(tableName, null, value);
                if (_id != -1) {
                    returnCount++;
                }
            }
            // Marking success after the loop commits every successful insert when endTransaction
            // runs; if an exception escapes the loop this line is skipped and endTransaction rolls
            // the whole batch back.
            db.setTransactionSuccessful();
            // The notification is sent once per batch rather than once per row, which keeps
            // observers from re-querying for every element.
            getContext().getContentResolver().notifyChange(uri, null);
        } finally {
            // endTransaction must run even on exceptions, otherwise the database stays inside an
            // open transaction and later calls on this connection would be affected.
            db.endTransaction();
        }
        // For a batch that rolled back because of an exception, this line is not reached; the
        // exception propagates instead.
        return returnCount;
    }

    /**
     * Deletes rows from a table or from the rows keyed by an item URI and returns the number
     * removed; collection routes use the caller's selection while item routes ignore selection and
     * selectionArgs and build their own filter from the last path segment.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Opening for writing happens before the match, as in insert.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.delete documents that passing "1" as the where clause deletes all rows
        // and still returns their count, so a null selection empties the table and reports how
        // many rows went.
        String where = selection == null ? "1" : selection;
        int rows;
        // Handles every collection code except 3800 and every item code, including servers,
        // episode, download and stream items; subtitleoffline and NO_MATCH throw.
        switch (uriMatcher.match(uri)) {

            // For a collection route the caller's selection, or "1" when null, and its arguments
            // are passed through unchanged.
            case 100:
                rows = db.delete("movies", where, selectionArgs);
                break;

            case 101:
                // The last segment is bound as a parameter rather than spliced into SQL, so
                // movies/42 runs a delete with where clause id = ? and argument "42", and text
                // such as movies/abc simply matches no rows.
                rows = db.delete("movies", "id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 200:
                rows = db.delete("videos", where, selectionArgs);
                break;

            case 201:
                // Video rows are removed by movie_id, so videos/550 deletes every video row for
                // movie 550 rather than one row.
                rows = db.delete("videos", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 300:
                rows = db.delete("reviews", where, selectionArgs);
                break;

            case 301:
                // Reviews and genres item deletes also key on movie_id and can remove several rows
                // at once.
                rows = db.delete("reviews", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 400:
                rows = db.delete("genres", where, selectionArgs);
                break;

            case 401:
                rows = db.delete("genres", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 500:
                rows = db.delete("favourites_movies", where, selectionArgs);
                break;

            case 501:
                // The favourites_movies item delete keys on id, so one URI removes at most the
                // rows whose id equals the segment.
                rows = db.delete("favourites_movies", "id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 600:
                rows = db.delete("tv", where, selectionArgs);
                break;

            case 601:
                rows = db.delete("tv", "id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 700:
                rows = db.delete("similar_movies", where, selectionArgs);
                break;

            case 701:
                // similar_movies item deletes match the column id_old.
                rows = db.delete("similar_movies", "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 800:
                rows = db.delete("cast", where, selectionArgs);
                break;

            case 801:
                // The casts item route deletes from the cast table by movie_id.
                rows = db.delete("cast", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 900:
                rows = db.delete("people", where, selectionArgs);
                break;

            case 901:
                rows = db.delete("people", "id = ?", new String[]{uri.getLastPathSegment()});
                break;

            case 1000:
                rows = db.delete("crew", where,
                        selectionArgs);
                break;

            case 1001:
                // The crews item route deletes from the crew table by movie_id.
                rows = db.delete("crew", "movie_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1100:
                rows = db.delete("movie_details", where,
                        selectionArgs);
                break;

            case 1101:
                rows = db.delete("movie_details", "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1200:
                rows = db.delete("favourites_tv", where,
                        selectionArgs);
                break;

            case 1201:
                rows = db.delete("favourites_tv", "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1300:
                rows = db.delete("tv_details", where,
                        selectionArgs);
                break;

            case 1301:
                rows = db.delete("tv_details", "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1400:
                rows = db.delete("tv_creator", where,
                        selectionArgs);
                break;

            case 1401:
                // From here the tv child tables key their item deletes on tv_id, so
                // tv_creator/1399 clears all creator rows of show 1399.
                rows = db.delete("tv_creator", "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1500:
                rows = db.delete("tv_episode_runtime", where,
                        selectionArgs);
                break;

            case 1501:
                rows = db.delete("tv_episode_runtime", "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1600:
                rows = db.delete("tv_genres", where,
                        selectionArgs);
                break;

            case 1601:
                rows = db.delete("tv_genres", "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1700:
                rows = db.delete("tv_networks", where,
                        selectionArgs);
                break;

            case 1701:
                rows = db.delete("tv_networks", "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1800:
                rows = db.delete("tv_seasons", where,
                        selectionArgs);
                break;

            case 1801:
                rows = db.delete("tv_seasons", "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1900:
                rows = db.delete("tv_videos", where,
                        selectionArgs);
                break;

            case 1901:
                rows = db.delete("tv_videos", "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2000:
                rows = db.delete("tv_cast", where,
                        selectionArgs);
                break;

            case 2001:
                rows = db.delete("tv_cast", "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2100:
                rows = db.delete("similar_tv", where,
                        selectionArgs);
                break;

            case 2101:
                // tv_similar item deletes go to similar_tv and match id_old.
                rows = db.delete("similar_tv", "id_old = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2200:
                rows = db.delete("tv_episode_crew", where,
                        selectionArgs);
                break;

            case 2201:
                // Episode crew and guest star item deletes key on episode_id.
                rows = db.delete("tv_episode_crew", "episode_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2300:
                rows = db.delete("tv_episode_guest_star", where,
                        selectionArgs);
                break;

            case 2301:
                rows = db.delete("tv_episode_guest_star", "episode_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2400:
                rows = db.delete("tv_episode", where,
                        selectionArgs);
                break;

            case 2401:
                rows = db.delete("tv_episode", "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2500:
                rows = db.delete("tv_season_details", where,
                        selectionArgs);
                break;

            case 2501:
                // Season details item deletes key on season_id.
                rows = db.delete("tv_season_details", "season_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 3400:
                rows = db.delete("servers", where,
                        selectionArgs);
                break;

            case 3401:
                // servers and episode item deletes both match movie_id; these item routes exist
                // only in delete, since query and update reject 3401 and 3501.
                rows = db.delete("servers", "movie_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 3500:
                rows = db.delete("episode", where,
                        selectionArgs);
                break;

            case 3501:
                rows = db.delete("episode", "movie_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 3600:
                rows = db.delete("download", where,
                        selectionArgs);
                break;

            case 3601:
                // Download item deletes key on id_download.
                rows = db.delete("download", "id_download = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 3700:
                rows = db.delete("stream", where,
                        selectionArgs);
                break;

            case 3701:
                // Stream item deletes key on alias, so the segment is any text rather than a
                // number.
                rows = db.delete("stream", "alias = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            default:
                // subtitleoffline (3800) is absent from this switch, so deleting through it throws
                // like an unknown URI.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Skipping the notification when nothing was removed avoids needless re-queries by
        // observers of this URI.
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    /**
     * Maps a URI to its MIME type: collection codes give the vnd.android.cursor.dir prefix and
     * item codes the vnd.android.cursor.item prefix, each followed by the authority and a path
     * name.
     */
    @Override
    public String getType(Uri uri) {
        // The servers, episode, download and stream item codes 3401, 3501, 3601 and 3701 have no
        // case here, so getType throws for them even though delete accepts them.
        switch (uriMatcher.match(uri)) {
            case 100:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/movies";
            case 101:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/movies";
            case 200:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/videos";
            case 201:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/videos";
            case 300:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/reviews";
            case 301:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/reviews";
            case 400:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/genres";
            case 401:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/genres";
            case 500:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/favourites_movies";
            case 501:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/favourites_movies";
            case 600:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv";
            case 601:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv";
            case 700:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/similar_movies";
            case 701:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/similar_movies";
            case 800:
                // The type names use the path spelling casts and crews, not the table names cast
                // and crew that the data methods use.
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/casts";
            case 801:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/casts";
            case 900:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/people";
            case 901:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/people";
            case 1000:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/crews";
            case 1001:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/crews";
            case 1100:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/movie_details";
            case 1101:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/movie_details";
            case 1200:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/favourites_tv";
            case 1201:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/favourites_tv";
            case 1300:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_details";
            case 1301:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_details";
            case 1400:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_creator";
            case 1401:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_creator";
            case 1500:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_episode_runtime";
            case 1501:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_episode_runtime";
            case 1600:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_genres";
            case 1601:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_genres";
            case 1700:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_networks";
            case 1701:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_networks";
            case 1800:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_seasons";
            case 1801:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_seasons";
            case 1900:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_videos";
            case 1901:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_videos";
            case 2000:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_cast";
            case 2001:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_cast";
            case 2100:
                // The tv_similar types use the path name, not the table name similar_tv.
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_similar";
            case 2101:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_similar";
            case 2200:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_episode_crew";
            case 2201:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_episode_crew";
            case 2300:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_episode_guest_star";
            case 2301:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_episode_guest_star";
            case 2400:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_episode";
            case 2401:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_episode";
            case 2500:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/tv_season_details";
            case 2501:
                return "vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/tv_season_details";
            case 3400:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/servers";
            case 3500:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/episode";
            case 3600:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/download";
            case 3700:
            // The subtitle collection falls through to the stream case, so 3700 and 3800 report
            // the same MIME type.
            case 3800:
                return "vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/stream";
            default:
                // Throwing rather than returning null means a resolver asking for the type of an
                // unregistered URI receives an exception.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Runs when the platform creates the provider; the helper is built here because getContext
     * returns the attached context by this point.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new MovieDbHelper(getContext());
        // Returning true tells the platform the provider started.
        return true;
    }

    /**
     * Runs a read against the table for the URI and returns a cursor watching that URI; collection
     * routes pass projection, selection, arguments and sort order through, while item routes
     * replace selection with a key filter on the last segment but keep projection and sort order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // Handles collection codes up to 3700 and item codes 101 to 2501; subtitleoffline and the
        // servers, episode, download and stream item codes reach the default branch.
        switch (uriMatcher.match(uri)) {
            case 100:
                // A readable handle is requested per branch; no handle is held between calls.
                cursor = dbHelper.getReadableDatabase().query("movies", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 101:
                // For movies/42 the query becomes table movies, where id = ?, argument "42", with
                // the caller's projection and sortOrder; the caller's own selection and
                // selectionArgs are dropped.
                cursor = dbHelper.getReadableDatabase().query("movies", projection,
                        "id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 200:
                cursor = dbHelper.getReadableDatabase().query("videos", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 201:
                // Video lookups by item URI return every row whose movie_id equals the segment, so
                // the cursor can hold many rows despite the item MIME type.
                cursor = dbHelper.getReadableDatabase().query("videos", projection,
                        "movie_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 300:
                cursor = dbHelper.getReadableDatabase().query("reviews", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 301:
                cursor = dbHelper.getReadableDatabase().query("reviews", projection,
                        "movie_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 400:
                cursor = dbHelper.getReadableDatabase().query("genres", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 401:
                cursor = dbHelper.getReadableDatabase().query("genres", projection,
                        "movie_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 500:
                cursor = dbHelper.getReadableDatabase().query("favourites_movies", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 501:
                cursor = dbHelper.getReadableDatabase().query("favourites_movies", projection,
                        "id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 600:
                cursor = dbHelper.getReadableDatabase().query("tv", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 601:
                cursor = dbHelper.getReadableDatabase().query("tv", projection,
                        "id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 700:
                cursor = dbHelper.getReadableDatabase().query("similar_movies", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 701:
                // similar_movies item queries filter on id_old.
                cursor = dbHelper.getReadableDatabase().query("similar_movies", projection,
                        "id_old = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 800:
                cursor = dbHelper.getReadableDatabase().query("cast", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 801:
                // The casts item query reads the cast table by movie_id.
                cursor = dbHelper.getReadableDatabase().query("cast", projection,
                        "movie_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 900:
                cursor = dbHelper.getReadableDatabase().query("people", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 901:
                cursor = dbHelper.getReadableDatabase().query("people", projection,
                        "id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1000:
                cursor = dbHelper.getReadableDatabase().query("crew", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1001:
                // The crews item query reads the crew table by movie_id.
                cursor = dbHelper.getReadableDatabase().query("crew", projection,
                        "movie_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1100:
                cursor = dbHelper.getReadableDatabase().query("movie_details", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1101:
                cursor = dbHelper.getReadableDatabase().query("movie_details", projection,
                        "id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1200:
                cursor = dbHelper.getReadableDatabase().query("favourites_tv", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1201:
                cursor = dbHelper.getReadableDatabase().query("favourites_tv", projection,
                        "id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1300:
                cursor = dbHelper.getReadableDatabase().query("tv_details", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1301:
                cursor = dbHelper.getReadableDatabase().query("tv_details", projection,
                        "id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1400:
                cursor = dbHelper.getReadableDatabase().query("tv_creator", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1401:
                // tv child table item queries from here filter on tv_id and may return several
                // rows per show.
                cursor = dbHelper.getReadableDatabase().query("tv_creator", projection,
                        "tv_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1500:
                cursor = dbHelper.getReadableDatabase().query("tv_episode_runtime", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1501:
                cursor = dbHelper.getReadableDatabase().query("tv_episode_runtime", projection,
                        "tv_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1600:
                cursor = dbHelper.getReadableDatabase().query("tv_genres", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1601:
                cursor = dbHelper.getReadableDatabase().query("tv_genres", projection,
                        "tv_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1700:
                cursor = dbHelper.getReadableDatabase().query("tv_networks", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1701:
                cursor = dbHelper.getReadableDatabase().query("tv_networks", projection,
                        "tv_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1800:
                cursor = dbHelper.getReadableDatabase().query("tv_seasons", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1801:
                cursor = dbHelper.getReadableDatabase().query("tv_seasons", projection,
                        "tv_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 1900:
                cursor = dbHelper.getReadableDatabase().query("tv_videos", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 1901:
                cursor = dbHelper.getReadableDatabase().query("tv_videos", projection,
                        "tv_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 2000:
                cursor = dbHelper.getReadableDatabase().query("tv_cast", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 2001:
                cursor = dbHelper.getReadableDatabase().query("tv_cast", projection,
                        "tv_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 2100:
                cursor = dbHelper.getReadableDatabase().query("similar_tv", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 2101:
                // tv_similar item queries read similar_tv by id_old.
                cursor = dbHelper.getReadableDatabase().query("similar_tv", projection,
                        "id_old = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 2200:
                cursor = dbHelper.getReadableDatabase().query("tv_episode_crew", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 2201:
                // Episode crew and guest star item queries filter on episode_id.
                cursor = dbHelper.getReadableDatabase().query("tv_episode_crew", projection,
                        "episode_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 2300:
                cursor = dbHelper.getReadableDatabase().query("tv_episode_guest_star", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 2301:
                cursor = dbHelper.getReadableDatabase().query("tv_episode_guest_star", projection,
                        "episode_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 2400:
                cursor = dbHelper.getReadableDatabase().query("tv_episode", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 2401:
                cursor = dbHelper.getReadableDatabase().query("tv_episode", projection,
                        "id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 2500:
                cursor = dbHelper.getReadableDatabase().query("tv_season_details", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 2501:
                // Season details item queries filter on season_id.
                cursor = dbHelper.getReadableDatabase().query("tv_season_details", projection,
                        "season_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;

            case 3400:
                // Servers, episode, download and stream are readable only as whole tables, with
                // the caller's selection.
                cursor = dbHelper.getReadableDatabase().query("servers", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 3500:
                cursor = dbHelper.getReadableDatabase().query("episode", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 3600:
                cursor = dbHelper.getReadableDatabase().query("download", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            case 3700:
                cursor = dbHelper.getReadableDatabase().query("stream", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;

            default:
                // The unsupported codes throw before any cursor is created, so nothing needs
                // closing on this path.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Registering the request URI lets a later notifyChange on that URI, such as the ones sent
        // by insert, update and delete, mark this cursor's data as changed for its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Closes the helper and then lets ContentProvider finish its own shutdown; the platform
     * documents shutdown as a hook for tests rather than a normal lifecycle step.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void shutdown() {
        // After close the same helper object is still referenced, so any later CRUD call would go
        // through a closed helper again.
        dbHelper.close();
        super.shutdown();
    }

    /**
     * Updates rows of a table or the rows keyed by an item URI with the given values and returns
     * the count changed; unlike delete, a null selection is passed straight through, which in
     * SQLiteDatabase.update means every row of the table is updated.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The writable handle is opened before matching, so unknown URIs still open the database.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows;
        switch (uriMatcher.match(uri)) {

            case 100:
                // For collection routes the caller's selection and arguments are used as given;
                // passing null updates all rows of movies.
                rows = db.update("movies", values, selection, selectionArgs);
                break;

            case 101:
                // Item routes ignore the caller's selection; movies/42 updates only rows where id
                // equals "42".
                rows = db.update("movies", values,
                        "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 200:
                rows = db.update("videos", values, selection, selectionArgs);
                break;

            case 201:
                // Updating through a videos item URI changes every row with that movie_id, not one
                // row.
                rows = db.update("videos", values,
                        "movie_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 300:
                rows = db.update("reviews", values, selection, selectionArgs);
                break;

            case 301:
                rows = db.update("reviews", values,
                        "movie_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 400:
                rows = db.update("genres", values, selection, selectionArgs);
                break;

            case 401:
                rows = db.update("genres", values,
                        "movie_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 500:
                rows = db.update("favourites_movies", values, selection, selectionArgs);
                break;

            case 501:
                rows = db.update("favourites_movies", values,
                        "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 600:
                rows = db.update("tv", values, selection, selectionArgs);
                break;

            case 601:
                rows = db.update("tv", values,
                        "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 700:
                rows = db.update("similar_movies", values, selection, selectionArgs);
                break;

            case 701:
                // similar_movies item updates match id_old.
                rows = db.update("similar_movies", values,
                        "id_old = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 800:
                rows = db.update("cast", values, selection, selectionArgs);
                break;

            case 801:
                // The casts item route updates the cast table by movie_id.
                rows = db.update("cast", values,
                        "movie_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 900:
                rows = db.update("people", values, selection, selectionArgs);
                break;

            case 901:
                rows = db.update("people", values,
                        "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1000:
                rows = db.update("crew", values, selection, selectionArgs);
                break;

            case 1001:
                // The crews item route updates the crew table by movie_id.
                rows = db.update("crew", values,
                        "movie_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1100:
                rows = db.update("movie_details", values, selection, selectionArgs);
                break;

            case 1101:
                rows = db.update("movie_details", values,
                        "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1200:
                rows = db.update("favourites_tv", values, selection, selectionArgs);
                break;

            case 1201:
                rows = db.update("favourites_tv", values,
                        "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1300:
                rows = db.update("tv_details", values, selection, selectionArgs);
                break;

            case 1301:
                rows = db.update("tv_details", values,
                        "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1400:
                rows = db.update("tv_creator", values, selection, selectionArgs);
                break;

            case 1401:
                // The tv child tables key item updates on tv_id.
                rows = db.update("tv_creator", values,
                        "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1500:
                rows = db.update("tv_episode_runtime", values, selection, selectionArgs);
                break;

            case 1501:
                rows = db.update("tv_episode_runtime", values,
                        "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1600:
                rows = db.update("tv_genres", values, selection, selectionArgs);
                break;

            case 1601:
                rows = db.update("tv_genres", values,
                        "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1700:
                rows = db.update("tv_networks", values, selection, selectionArgs);
                break;

            case 1701:
                rows = db.update("tv_networks", values,
                        "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1800:
                rows = db.update("tv_seasons", values, selection, selectionArgs);
                break;

            case 1801:
                rows = db.update("tv_seasons", values,
                        "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 1900:
                rows = db.update("tv_videos", values, selection, selectionArgs);
                break;

            case 1901:
                rows = db.update("tv_videos", values,
                        "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2000:
                rows = db.update("tv_cast", values, selection, selectionArgs);
                break;

            case 2001:
                rows = db.update("tv_cast", values,
                        "tv_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2100:
                rows = db.update("similar_tv", values, selection, selectionArgs);
                break;

            case 2101:
                // tv_similar item updates go to similar_tv keyed on id_old.
                rows = db.update("similar_tv", values,
                        "id_old = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2200:
                rows = db.update("tv_episode_crew", values, selection, selectionArgs);
                break;

            case 2201:
                // Episode crew and guest star item updates key on episode_id.
                rows = db.update("tv_episode_crew", values,
                        "episode_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2300:
                rows = db.update("tv_episode_guest_star", values, selection, selectionArgs);
                break;

            case 2301:
                rows = db.update("tv_episode_guest_star", values,
                        "episode_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2400:
                rows = db.update("tv_episode", values, selection, selectionArgs);
                break;

            case 2401:
                rows = db.update("tv_episode", values,
                        "id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 2500:
                rows = db.update("tv_season_details", values, selection, selectionArgs);
                break;

            case 2501:
                // Season details item updates key on season_id.
                rows = db.update("tv_season_details", values,
                        "season_id = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            // After 2501 the switch goes straight to download: servers, episode and
            // subtitleoffline codes are not listed, so updates through them throw.
            case 3600:
                rows = db.update("download", values, selection, selectionArgs);
                break;

            case 3601:
                // Download item updates key on id_download.
                rows = db.update("download", values,
                        "id_download = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            case 3700:
                rows = db.update("stream", values, selection, selectionArgs);
                break;

            case 3701:
                // Stream item updates key on alias, the same text key delete uses for 3701.
                rows = db.update("stream", values,
                        "alias = ?",
                        new String[]{uri.getLastPathSegment()});
                break;

            default:
                // Item and collection codes missing above share this branch with NO_MATCH.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // As in delete, observers hear about the URI only when at least one row changed, so an
        // update matching nothing sends no notification.
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }
}
