package video.player.app.network.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import ads.kundaline.AdConfig2;
import app.events.NetworkHelper;

/**
 * A backend request answered with text. It sends the request time and its token as form fields.
 */
public class ApiRequest extends StringRequest {
    public final Context context;

    public ApiRequest(int method, String url, TopPickResponseListener listener, TopPickErrorListener errorListener, Context context) {
        super(method, url, listener, errorListener);
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() {
        long time = NetworkHelper.getCurrentTimestamp(context);
        Map<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(time));
        params.put("token", NetworkHelper.createToken(AdConfig2.secretKey, time));
        return params;
    }
}
