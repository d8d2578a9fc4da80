/*
 * Handles the Trakt token reply on the settings screen. It shows a confirmation toast, then keeps
 * the access token on the activity. It also saves the access token, refresh token and expiry time
 * through the activity's preferences editor.
 */
package app.screens;

import android.widget.Toast;

import com.android.volley.Response;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_SettingActivity_AA;

import org.json.JSONException;
import org.json.JSONObject;

public class TraktTokenListener implements Response.Listener<String> {
    public final Anandavigrahaya_SettingActivity_AA activity;

    public TraktTokenListener(Anandavigrahaya_SettingActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The toast is shown before parsing, so it appears even if the reply cannot be read.
        Toast.makeText(this.activity, "Trakt login done", Toast.LENGTH_SHORT).show();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String accessToken = jsonObject.getString("access_token");
            String refreshToken = jsonObject.getString("refresh_token");
            // The expiry is created_at plus expires_in; for example, 1000 + 7776000 gives 7777000.
            long expiration = jsonObject.getLong("expires_in") + jsonObject.getLong("created_at");
            this.activity.traktToken = accessToken;
            this.activity.editor.putString("refresh_token", refreshToken);
            this.activity.editor.putString("tokenTrakt", accessToken);
            this.activity.editor.putLong("expires_date", expiration);
            // All fields are read before any put, so a missing field leaves the stored tokens
            // unchanged; commit writes synchronously.
            this.activity.editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
