package app.screens;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import java.nio.charset.StandardCharsets;

/**
 * The subtitle service's XML-RPC SearchSubtitles call: every language's subtitles of the title
 * with the given IMDb number, under the token LogIn gave.
 */
public class SubtitleSearchRequest extends StringRequest {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;
    public final String token;
    public final String imdbNumber;

    public SubtitleSearchRequest(Anandavigrahaya_VideoPlayerActivity_AA activity, int method, String url,
                                 Response.Listener<String> listener, Response.ErrorListener errorListener,
                                 String token, String imdbNumber) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.token = token;
        this.imdbNumber = imdbNumber;
    }

    @Override
    public String getBodyContentType() {
        return "application/xml; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        String body = "<methodCall><methodName>SearchSubtitles</methodName><params>"
                + "<param><value><string>" + TextUtils.htmlEncode(token) + "</string></value></param>"
                + "<param><value><array><data><value><struct>"
                + "<member><name>imdbid</name><value><string>" + TextUtils.htmlEncode(imdbNumber) + "</string></value></member>"
                + "<member><name>sublanguageid</name><value><string>all</string></value></member>"
                + "</struct></value></data></array></value></param>"
                + "</params></methodCall>";
        return body.getBytes(StandardCharsets.UTF_8);
    }
}
