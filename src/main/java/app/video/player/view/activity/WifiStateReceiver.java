/*
 * Watches Wi-Fi intents and calls the player activity's stopServers when either the Wi-Fi state or
 * the network info says the link is gone.
 */
package app.video.player.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;

/**
 * Wi-Fi sharing needs the Wi-Fi network: when Wi-Fi is turned off or disconnects, the share
 * servers stop.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public WifiStateReceiver(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing state extra defaults to enabled, so an intent without it is judged only by its
        // NetworkInfo.
        boolean disabled = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED)
                == WifiManager.WIFI_STATE_DISABLED;
        // When the intent carries no NetworkInfo, the decision rests on disabled alone.
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (disabled || (info != null && !info.isConnected())) {
            activity.stopServers();
        }
    }
}
