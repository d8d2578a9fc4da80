// Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter: nothing is measured. The app also passes
// it as a transfer listener.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    public DefaultBandwidthMeter() {
    }

    // clock: none here
    private DefaultBandwidthMeter(Context context, long initialBitrateEstimate, int slidingWindowMaxWeight,
            Object clock) {
    }

    // DefaultBandwidthMeter.Builder
    public static final class Builder {
        // none
        private Context context;
        // initial bitrate estimate by network type
        private SparseArray<Long> initialBitrateEstimates = new SparseArray<>();
        private int slidingWindowMaxWeight = 2000;
        // none
        private Object clock;

        public Builder() {
            initialBitrateEstimates.put(C.NETWORK_TYPE_UNKNOWN, 1_000_000L);
        }

        // The estimate of the current network type, else of the unknown type.
        public DefaultBandwidthMeter build() {
            Long initialBitrateEstimate = initialBitrateEstimates.get(Util.getNetworkType(context));
            if (initialBitrateEstimate == null) {
                initialBitrateEstimate = initialBitrateEstimates.get(C.NETWORK_TYPE_UNKNOWN);
            }
            return new DefaultBandwidthMeter(context, initialBitrateEstimate, slidingWindowMaxWeight, clock);
        }
    }
}
