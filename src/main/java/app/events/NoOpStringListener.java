/*
 * Volley response listener that discards the returned string, for requests whose reply is not
 * used.
 */
package app.events;

import com.android.volley.Response;

public final class NoOpStringListener
implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
    }
}
