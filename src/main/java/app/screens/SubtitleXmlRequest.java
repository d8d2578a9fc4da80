package app.screens;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class SubtitleXmlRequest extends d.b.c.v.h_2 {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public SubtitleXmlRequest(Anandavigrahaya_VideoPlayerActivity_AA activity, int method, String url, d.b.c.p.b_2 listener, d.b.c.p.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public String e() {
        return "application/xml; charset=UTF-8";
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public Map<String, String> g() {
        return new ArrayMap<>();
    }

    @Override
    public byte[] d() {
        try {
            return "<methodCall>\\n\\t<methodName>LogIn</methodName>\\n\\t<params>\\n\\t\\t<param>\\n\\t\\t\\t<value>\\n\\t\\t\\t\\t<string></string>\\n\\t\\t\\t</value>\\n\\t\\t</param>\\n\\t\\t<param>\\n\\t\\t\\t<value>\\n\\t\\t\\t\\t<string></string>\\n\\t\\t\\t</value>\\n\\t\\t</param>\\n\\t\\t<param>\\n\\t\\t\\t<value>\\n\\t\\t\\t\\t<string>en</string>\\n\\t\\t\\t</value>\\n\\t\\t</param>\\n\\t\\t<param>\\n\\t\\t\\t<value>\\n\\t\\t\\t\\t<string>Popcorn Time v1</string>\\n\\t\\t\\t</value>\\n\\t\\t</param>\\n\\t</params>\\n</methodCall>".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
