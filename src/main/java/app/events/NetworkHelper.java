/*
 * Static helpers with no state. One checks the active network, and the others supply the time,
 * signature and URL pieces that backend requests carry. getCurrentTimestamp and createToken work
 * as a pair: the same seconds value is sent and signed with the key.
 */
package app.events;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ads.kundaline.AdConfig2;

/**
 * Connectivity and the backend's request signing.
 */
public class NetworkHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both mean offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The request time sent beside the token, in seconds.
     */
    public static long getCurrentTimestamp(Context context) {
        // Integer division drops the milliseconds, so 12345 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The request signature: hex HMAC-SHA256 of the time with the key.
     */
    public static String createToken(String key, long time) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            // The time is signed as its decimal text. Each of the 32 MAC bytes becomes two
            // lowercase hex digits, 64 characters in all, and %02x prints a byte as unsigned, so
            // -1 gives ff.
            for (byte b : mac.doFinal(String.valueOf(time).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a null key, yields an empty token.
            return "";
        }
    }

    /**
     * The screens note the time of a request here; nothing reads it back.
     */
    public static void saveTimestamp(String key, long value) {
    }

    /**
     * The backend host the app was given, or null for AdConfig2.defaultHost.
     */
    public static String getHost(Activity activity) {
        return null;
    }

    /**
     * The backend's API base on host.
     */
    public static String buildBaseUrl(String host, String secretKey, String baseKey) {
        return host + AdConfig2.serverBaseUrl + "/";
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
