/*
 * A Volley StringRequest whose method, URL and callbacks come from the caller, typed to the
 * last-activities listeners. Its headers come from AppUtils.getTraktHeaders for the history
 * screen. Volley calls getHeaders when it sends the request, so the headers reflect the token
 * saved at that moment.
 */
package app.screens;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_HistoryActivity_AA;

import java.util.Map;

import app.events.AppUtils;

/**
 * Trakt's GET /sync/last_activities with the saved token.
 */
public class LastActivitiesRequest extends StringRequest {
    public final Anandavigrahaya_HistoryActivity_AA activity;

    public LastActivitiesRequest(Anandavigrahaya_HistoryActivity_AA activity, int method, String url,
                                 LastActivitiesSuccessListener listener, LastActivitiesErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * The screen is kept only to serve as the context from which the headers are read.
     */
    @Override
    public Map<String, String> getHeaders() {
        return AppUtils.getTraktHeaders(activity);
    }
}
