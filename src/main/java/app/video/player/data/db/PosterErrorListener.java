package app.video.player.data.db;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed poster request keeps the poster JSON cached before.
 */
public class PosterErrorListener implements Response.ErrorListener {
    public final HistoryDbHelper historyDbHelper;

    public PosterErrorListener(HistoryDbHelper historyDbHelper) {
        this.historyDbHelper = historyDbHelper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
