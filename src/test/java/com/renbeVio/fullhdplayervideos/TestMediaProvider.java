/*
 * Stands in for the MediaStore's video table. install registers the provider under the media
 * authority, which creates the table in onCreate. A test must therefore call install before
 * addVideo. addVideo writes rows straight into the table. The app's queries on the external video
 * URI read the same rows, with the app's own projection, selection and sort order.
 */
package com.renbeVio.fullhdplayervideos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The device's MediaStore for tests: the videos a test adds, answered from an in-memory table.
 */
public class TestMediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Installs the provider as Android would, under the "media" authority. */
    public static TestMediaProvider install() {
        return Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
    }

    public void addVideo(String path, long size, int durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        // The display name is everything after the last slash: "/sdcard/Movies/a.mp4" gives
        // "a.mp4". A path with no slash gives the whole path, because lastIndexOf returns -1.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        values.put(MediaStore.Video.Media.SIZE, size);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        db.insert("video", null, values);
    }

    @Override
    public boolean onCreate() {
        // A null path makes an in-memory database, so nothing stays on disk between tests.
        db = SQLiteDatabase.create(null);
        // The column names are the values of the MediaStore column constants the app queries, such
        // as _data and _display_name.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, duration INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any URI other than the external video URI gets a null cursor.
        if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            return null;
        }
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
