/*
 * Runs the Trakt device-code login from one button, polling on a main-thread Handler. The reply to
 * requestDeviceCode feeds two methods: showUserCode, which shows the dialog, and pollToken, which
 * schedules token requests every interval. Polling stops on success, on any failure other than a
 * 400, or at the deadline. The prefs "mycache" are opened once in onCreate, and the open editor is
 * kept in a public field. onDestroy clears the handler so no scheduled poll runs after the screen
 * is gone.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.ads.InterstitialAd;
import com.renbeVio.fullhdplayervideos.R;

import org.json.JSONException;
import org.json.JSONObject;

import ads.kundaline.AdConfig2;
import app.screens.SettingAdListener;
import app.screens.SettingDialogListener;
import app.screens.SettingDismissListener;
import app.screens.SettingRequest;
import app.screens.TraktTokenListener;
import app.network.NetworkClient;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Settings: the Trakt login by device code. The app asks Trakt for a code (POST
 * /oauth/device/code), shows the person the code and where to enter it, then asks for the token
 * with the device code (POST /oauth/device/token) every interval until Trakt gives it or the code
 * expires. TraktTokenListener keeps the token in the prefs "mycache".
 */
public class Anandavigrahaya_SettingActivity_AA extends AppCompatActivity {

    /**
     * The token read at start; empty when none was stored.
     */
    public String traktToken = "";
    public SharedPreferences.Editor editor;
    public RelativeLayout progressOverlay;
    /**
     * Bound to the main looper, so each delayed poll runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anandavigrahaya_activity_setting);
        progressOverlay = findViewById(R.id.progress_overlay);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.setting_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences preferences = getSharedPreferences("mycache", MODE_PRIVATE);
        editor = preferences.edit();
        traktToken = preferences.getString("tokenTrakt", "");

        findViewById(R.id.btn_login_trakt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press asks for a fresh code and starts its own polling chain.
                requestDeviceCode();
            }
        });
        setupAds();
    }

    /**
     * Asks Trakt for a device code and a user code, shows the user code and starts waiting for
     * the token.
     */
    public void requestDeviceCode() {
        SettingRequest request = new SettingRequest(this, Request.Method.POST, AdConfig2.traktApiUrl + "/oauth/device/code",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Shown before polling starts, so the code is on screen before the
                            // first token request.
                            showUserCode(json.getString("user_code"), json.getString("verification_url"));
                            // expires_in and interval come in seconds: expires_in 600 puts the
                            // deadline 600000 ms from now, and interval 5 spaces polls 5000 ms
                            // apart.
                            long deadline = System.currentTimeMillis() + json.getLong("expires_in") * 1000;
                            pollToken(json.getString("device_code"), json.getLong("interval") * 1000, deadline);
                        } catch (JSONException e) {
                            // A missing field ends the flow here. If only device_code, interval or
                            // expires_in is missing, the dialog is already up but no poll starts.
                            Toast.makeText(Anandavigrahaya_SettingActivity_AA.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Anandavigrahaya_SettingActivity_AA.this, "Trakt login failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        NetworkClient.requestQueue(this).add(request);
    }

    public void showUserCode(String userCode, String verificationUrl) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("Login Trakt");
        builder.content("Open " + verificationUrl + " and enter the code " + userCode);
        builder.positiveText("OK");
        builder.negativeText("Cancel");
        // One listener class serves both buttons, given the activity to act on.
        builder.onPositive(new SettingDialogListener(this));
        builder.onNegative(new SettingDialogListener(this));
        builder.dismissListener(new SettingDismissListener(this));
        builder.show();
    }

    /**
     * After interval ms, asks for the token of deviceCode. Trakt answers 400 while the code waits
     * for the person's approval: then it asks again, until the code's deadline.
     */
    public void pollToken(final String deviceCode, final long interval, final long deadline) {
        // Even the first token request waits a full interval after the code arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingRequest request = new SettingRequest(Anandavigrahaya_SettingActivity_AA.this, Request.Method.POST,
                        AdConfig2.traktApiUrl + "/oauth/device/token", new TraktTokenListener(Anandavigrahaya_SettingActivity_AA.this),
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Only a 400 reschedules. A null networkResponse (no connection or
                                // timeout) or any other status ends the chain. The deadline test
                                // looks one interval ahead: with a 5000 ms interval and 3000 ms
                                // left, no further poll is made.
                                if (error.networkResponse != null && error.networkResponse.statusCode == 400
                                        && System.currentTimeMillis() + interval < deadline) {
                                    pollToken(deviceCode, interval, deadline);
                                }
                            }
                        });
                // Set before add, so the request carries the device code when the queue sends it.
                request.deviceCode = deviceCode;
                NetworkClient.requestQueue(Anandavigrahaya_SettingActivity_AA.this).add(request);
            }
        }, interval);
    }

    /**
     * The interstitial, once the shared counter passes the threshold; the overlay stays up until
     * SettingAdListener hides it.
     */
    public void setupAds() {
        // Strictly greater than: with a threshold of 3, the shared counter must be 4 or more when
        // this screen opens.
        if (AdConfig2.interstitialCounter > AdConfig2.interstitialThreshold) {
            InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig2.facebookInterstitialId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new SettingAdListener(this, interstitialAd)).build());
            progressOverlay.setVisibility(View.VISIBLE);
        }
        // Counted on every opening, whether or not an interstitial was loaded.
        AdConfig2.interstitialCounter++;
    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback of this handler, so no scheduled poll fires
        // for a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
