// Stand-in for ExoPlayer 2.9's AdaptiveTrackSelection: only its Factory is used, and it keeps
// nothing.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static final class Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
