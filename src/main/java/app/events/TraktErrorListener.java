/*
 * Volley error callback that ignores the failure, so a failed Trakt collection change is neither
 * retried nor reported.
 */
package app.events;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error of a Trakt collection change; the local change stands either way.
 */
public final class TraktErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
