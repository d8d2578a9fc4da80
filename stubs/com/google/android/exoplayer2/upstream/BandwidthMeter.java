// Stand-in for ExoPlayer 2.9's BandwidthMeter: a marker type.
package com.google.android.exoplayer2.upstream;

/**
 * ExoPlayer's interface has getBitrateEstimate(); this one declares nothing.
 */
public interface BandwidthMeter {
}
