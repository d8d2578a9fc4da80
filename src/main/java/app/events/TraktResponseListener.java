/*
 * Volley success callback that discards the response string of a Trakt collection change.
 */
package app.events;

import com.android.volley.Response;

/**
 * Answer of a Trakt collection change; nothing in it is needed.
 */
public final class TraktResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
    }
}
