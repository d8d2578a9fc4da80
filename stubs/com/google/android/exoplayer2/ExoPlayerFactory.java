// Stand-in for ExoPlayer 2.9's ExoPlayerFactory: makes the stand-in player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    // drmSessionManager: none in the app (null)
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl, Object drmSessionManager,
            BandwidthMeter bandwidthMeter, AnalyticsCollector.Factory analyticsCollectorFactory, Looper looper) {
        // Only the looper is used, for the player's callbacks; the other arguments are ignored.
        return new SimpleExoPlayer(context, renderersFactory, trackSelector, loadControl, drmSessionManager,
                bandwidthMeter, analyticsCollectorFactory, looper);
    }
}
