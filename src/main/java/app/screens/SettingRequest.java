/*
 * Volley string request that the settings screen sends as a URL-encoded form. Its body always
 * carries client_id, and it adds a code field once deviceCode is set. Volley builds the body from
 * getParams when the request is sent, so deviceCode must be set before then. Both the header map
 * and getBodyContentType declare form encoding.
 */
package app.screens;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SettingActivity_AA;

import java.util.HashMap;
import java.util.Map;

public class SettingRequest extends StringRequest
{
    /**
     * Kept for callers; no method in this request reads it.
     */
    public final Anandavigrahaya_SettingActivity_AA activity;
    /**
     * The device code the login is waiting for: set, it is sent as "code" (the token request);
     * null, only the client id goes (the device code request).
     */
    public String deviceCode;

    public SettingRequest(Anandavigrahaya_SettingActivity_AA activity, int method, String url, Response.Listener<String> success, Response.ErrorListener error)
    {
        super(method, url, success, error);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        // Any headers Volley would add by default are replaced by this single entry.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", "YOUR_CLIENT_ID");
        // Only non-null codes are added, so the first request carries client_id alone.
        if (deviceCode != null)
            params.put("code", deviceCode);
        return params;
    }

    @Override
    public String getBodyContentType()
    {
        // This content type also names the UTF-8 charset, which the header above leaves out.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
