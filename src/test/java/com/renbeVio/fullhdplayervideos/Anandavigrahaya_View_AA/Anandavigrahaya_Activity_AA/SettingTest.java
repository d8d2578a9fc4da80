/*
 * Drives the settings screen under Robolectric through a device-code login against the rule's
 * local server. On success a dialog shows the server's activate page and an eight-character hex
 * code, and the app polls after the interval. It then stores the token, refresh token and expiry
 * in the "mycache" preferences. With the server stopped, the login must toast a failure and store
 * nothing. setUp zeroes the static interstitial counter before each test, so a count left by one
 * test does not carry into the next.
 */
package com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.renbeVio.fullhdplayervideos.R;
import com.renbeVio.fullhdplayervideos.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.kundaline.AdConfig2;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        AdConfig2.interstitialCounter = 0;
    }

    @Test
    public void loginShowsTheCodeAndSavesTheToken() throws Exception {
        Anandavigrahaya_SettingActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_SettingActivity_AA.class).setup().get();
        assertEquals("Settings", screen.getSupportActionBar().getTitle());
        screen.findViewById(R.id.btn_login_trakt).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message must hold the server base plus /activate and exactly eight uppercase hex
        // digits, so a lowercase code or a code of another length fails the match.
        assertTrue(shadowOf(code).getMessage().toString()
                .matches("Open " + standIn.server.base() + "/activate and enter the code [0-9A-F]{8}"));
        code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, so the dialog's dismissal has
        // happened before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(code.isShowing());

        // Trakt's interval passes, then the app asks for the token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SharedPreferences cache = screen.getSharedPreferences("mycache", 0);
        // The token is written by a later background request, so the test polls for the key
        // instead of asserting right after the looper advances.
        StandIn.waitFor(() -> cache.contains("tokenTrakt"));
        // The activity's traktToken field must hold the same value that went into the preferences.
        assertEquals(cache.getString("tokenTrakt", ""), screen.traktToken);
        assertEquals("Trakt login done", ShadowToast.getTextOfLatestToast());
        assertEquals(64, cache.getString("refresh_token", "").length());
        // expires_date is in seconds: it must be more than 7776000 seconds past the current Unix
        // time, less 60 seconds of slack for time the test itself took.
        assertTrue(cache.getLong("expires_date", 0) > System.currentTimeMillis() / 1000 + 7776000 - 60);

        // Clicking the action bar's home item must finish the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedLoginLeavesNoToken() throws Exception {
        Anandavigrahaya_SettingActivity_AA screen = Robolectric.buildActivity(Anandavigrahaya_SettingActivity_AA.class).setup().get();
        // Stopping the server before the click makes the login's first request fail, which drives
        // the failure toast path.
        standIn.server.stop();
        screen.findViewById(R.id.btn_login_trakt).performClick();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Trakt login failed"));
        assertFalse(screen.getSharedPreferences("mycache", 0).contains("tokenTrakt"));
    }
}
