package app.events;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Trakt request whose body is the JSON the caller built. It is given no Context: the Trakt
 * headers are read through the application context of the shared queue it is added to.
 */
public class TraktSyncRequest extends StringRequest {
    public final String body;

    public TraktSyncRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return AppUtils.getTraktHeaders(b.u.k.p.queueContext());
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
