package app.video.player.data.db;

import android.database.Cursor;

import com.android.volley.Response;

import app.events.PosterPreferenceSaver;

/**
 * Keeps the backend's poster JSON in the prefs "poster" (key poster_json), where the history
 * screen reads it, and closes the cursor of the titles it was asked for.
 */
public class PosterSuccessListener implements Response.Listener<String> {
    public final HistoryDbHelper historyDbHelper;
    public final Cursor cursor;

    public PosterSuccessListener(HistoryDbHelper historyDbHelper, Cursor cursor) {
        this.historyDbHelper = historyDbHelper;
        this.cursor = cursor;
    }

    @Override
    public void onResponse(String response) {
        new PosterPreferenceSaver(historyDbHelper.context).onResponse(response);
        cursor.close();
    }
}
