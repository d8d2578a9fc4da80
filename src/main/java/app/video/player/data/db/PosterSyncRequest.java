package app.video.player.data.db;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the backend's getTrakt for the posters of the titles in ids ("12,345,"), sent as the form
 * parameter ids. The answer is one JSON object keyed by AppUtils.buildPosterKey.
 */
public class PosterSyncRequest extends StringRequest {
    public final HistoryDbHelper historyDbHelper;
    public final String ids;
    public final Context context;

    public PosterSyncRequest(HistoryDbHelper historyDbHelper, int method, String url, PosterSuccessListener listener,
                             PosterErrorListener errorListener, String ids, Context context) {
        super(method, url, listener, errorListener);
        this.historyDbHelper = historyDbHelper;
        this.ids = ids;
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        return params;
    }
}
