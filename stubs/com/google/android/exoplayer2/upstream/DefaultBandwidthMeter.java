// Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter: nothing is measured. The app also passes
// it as a transfer listener.
package com.google.android.exoplayer2.upstream;

/**
 * Measures nothing; ExoPlayer's meter estimates bitrate from transfers.
 */
public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    public DefaultBandwidthMeter() {
    }

    // DefaultBandwidthMeter.Builder
    public static final class Builder {
        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
