// Stand-in for ExoPlayer 2.9's TransferListener: a marker type; nothing is transferred.
package com.google.android.exoplayer2.upstream;

/**
 * ExoPlayer's interface has transfer callbacks; this one has none.
 */
public interface TransferListener {
}
