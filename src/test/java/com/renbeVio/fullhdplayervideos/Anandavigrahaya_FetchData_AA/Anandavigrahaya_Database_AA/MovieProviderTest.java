package com.renbeVio.fullhdplayervideos.Anandavigrahaya_FetchData_AA.Anandavigrahaya_Database_AA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class MovieProviderTest {
    /** Path, key column of its single-row uri, operations on the directory / on a single row. */
    static final String[][] PATHS = {
            {"movies", "id"}, {"videos", "movie_id"}, {"reviews", "movie_id"}, {"genres", "movie_id"},
            {"favourites_movies", "id"}, {"tv", "id"}, {"similar_movies", "id_old"}, {"casts", "movie_id"},
            {"people", "id"}, {"crews", "movie_id"}, {"movie_details", "id"}, {"favourites_tv", "id"},
            {"tv_details", "id"}, {"tv_creator", "tv_id"}, {"tv_episode_runtime", "tv_id"}, {"tv_genres", "tv_id"},
            {"tv_networks", "tv_id"}, {"tv_seasons", "tv_id"}, {"tv_videos", "tv_id"}, {"tv_cast", "tv_id"},
            {"tv_similar", "id_old"}, {"tv_episode_crew", "episode_id"}, {"tv_episode_guest_star", "episode_id"},
            {"tv_episode", "id"}, {"tv_season_details", "season_id"},
            {"servers", "movie_id", "IBQDT", "D"}, {"episode", "movie_id", "IBQDT", "D"},
            {"download", "id_download", "IBQUDT", "UD"}, {"stream", "alias", "IBQUDT", "UD"},
            {"subtitleoffline", "alias", "IB", ""}};

    static ContentValues row(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    static int count(ContentResolver resolver, Uri uri) {
        Cursor cursor = resolver.query(uri, null, null, null, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void everyPathInsertsQueriesUpdatesDeletesAndNotifies() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ShadowContentResolver shadow = shadowOf(resolver);
        for (String[] p : PATHS) {
            String dirOps = p.length > 2 ? p[2] : "IBQUDT", itemOps = p.length > 2 ? p[3] : "QUDT";
            Uri dir = Uri.parse("content://com.renbeVio.fullhdplayervideos/" + p[0]);
            Uri item = dir.buildUpon().appendPath("k1").build();
            String key = p[1];
            shadow.getNotifiedUris().clear();

            Uri inserted = resolver.insert(dir, row(key, "k1"));
            assertTrue(p[0], inserted.toString().startsWith(dir.toString()));
            assertEquals(p[0], 2, resolver.bulkInsert(dir, new ContentValues[]{row(key, "k2"), row(key, "k3")}));
            assertEquals(p[0], 2, shadow.getNotifiedUris().size());
            if (dirOps.contains("T")) {
                assertEquals("vnd.android.cursor.dir/com.renbeVio.fullhdplayervideos/" + p[0], resolver.getType(dir));
            }
            if (itemOps.contains("T")) {
                assertEquals("vnd.android.cursor.item/com.renbeVio.fullhdplayervideos/" + p[0], resolver.getType(item));
            }
            if (!dirOps.contains("Q")) {
                continue;
            }
            assertEquals(p[0], 3, count(resolver, dir));
            if (itemOps.contains("Q")) {
                assertEquals(p[0], 1, count(resolver, item));
            }
            if (itemOps.contains("U")) {
                // Only the row with that key changes: k1 becomes k4.
                assertEquals(p[0], 1, resolver.update(item, row(key, "k4"), null, null));
                assertEquals(p[0], 0, resolver.update(item, row(key, "k4"), null, null));
                assertEquals(p[0], 1, resolver.update(dir, row(key, "k1"), key + " = ?", new String[]{"k4"}));
            } else if (dirOps.contains("U")) {
                assertEquals(p[0], 1, resolver.update(dir, row(key, "k1"), key + " = ?", new String[]{"k1"}));
            }
            int notified = shadow.getNotifiedUris().size();
            assertEquals(p[0], 1, resolver.delete(item, null, null));
            assertEquals(p[0], 0, resolver.delete(item, null, null));
            assertEquals(p[0], 2, count(resolver, dir));
            assertEquals(p[0], 1, resolver.delete(dir, key + " = ?", new String[]{"k2"}));
            assertEquals(p[0], 1, resolver.delete(dir, null, null));
            // A change notifies its own uri; a delete or update of no row notifies nothing.
            assertEquals(p[0], notified + 3, shadow.getNotifiedUris().size());
            assertEquals(p[0], dir, shadow.getNotifiedUris().get(notified + 2).uri);
        }
    }
}
