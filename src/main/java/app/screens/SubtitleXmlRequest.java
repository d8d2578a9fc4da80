/*
 * Volley string request that POSTs a fixed LogIn method call as its XML body, with an XML content
 * type and no extra headers. The call passes two empty strings, then a language code and a client
 * name, as its parameters. The reply string goes to the listener given to the constructor.
 */
package app.screens;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class SubtitleXmlRequest extends StringRequest {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public SubtitleXmlRequest(Anandavigrahaya_VideoPlayerActivity_AA activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public String getBodyContentType() {
        // Volley sends this as the Content-Type of the POST body.
        return "application/xml; charset=UTF-8";
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public Map<String, String> getHeaders() {
        // An empty map adds no headers beyond those Volley sets itself.
        return new ArrayMap<>();
    }

    @Override
    public byte[] getBody() {
        try {
            return "<methodCall>\\n\\t<methodName>LogIn</methodName>\\n\\t<params>\\n\\t\\t<param>\\n\\t\\t\\t<value>\\n\\t\\t\\t\\t<string></string>\\n\\t\\t\\t</value>\\n\\t\\t</param>\\n\\t\\t<param>\\n\\t\\t\\t<value>\\n\\t\\t\\t\\t<string></string>\\n\\t\\t\\t</value>\\n\\t\\t</param>\\n\\t\\t<param>\\n\\t\\t\\t<value>\\n\\t\\t\\t\\t<string>en</string>\\n\\t\\t\\t</value>\\n\\t\\t</param>\\n\\t\\t<param>\\n\\t\\t\\t<value>\\n\\t\\t\\t\\t<string>Popcorn Time v1</string>\\n\\t\\t\\t</value>\\n\\t\\t</param>\\n\\t</params>\\n</methodCall>".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch does not run in
            // practice.
            return null;
        }
    }
}
