/*
 * Passes the caller's JSON body and callbacks to TraktCollectionAddRequest, and supplies
 * NetworkClient's stored queue context where a Context argument would go.
 */
package app.events;

import com.android.volley.Response;
import app.network.NetworkClient;

/**
 * A Trakt request whose body is the JSON the caller built. It is given no Context: the Trakt
 * headers are read through the application context of the shared queue, made before it.
 */
public class TraktSyncRequest extends TraktCollectionAddRequest {
    public TraktSyncRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener, String body) {
        // queueContext() stays null until NetworkClient.requestQueue has run once, so a request
        // built before that gets a null context.
        super(method, url, listener, errorListener, NetworkClient.queueContext(), body);
    }
}
