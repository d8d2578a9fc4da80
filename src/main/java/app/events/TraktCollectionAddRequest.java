/*
 * A Volley request that carries a JSON string the caller built. Volley calls getHeaders, getBody
 * and getBodyContentType when it sends, so the headers are rebuilt from AppUtils and the saved
 * token on each send, and the body goes out as UTF-8 bytes.
 */
package app.events;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Trakt request whose body is the JSON the caller built (a collection change), sent with the
 * Trakt headers of the signed-in person.
 */
public class TraktCollectionAddRequest extends StringRequest {
    public final Context context;
    public final String body;

    public TraktCollectionAddRequest(int method, String url, Response.Listener<String> listener,
                                     Response.ErrorListener errorListener, Context context, String body) {
        super(method, url, listener, errorListener);
        this.context = context;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Replaces Volley's default headers entirely with the Trakt set.
        return AppUtils.getTraktHeaders(context);
    }

    @Override
    public byte[] getBody() {
        return body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
