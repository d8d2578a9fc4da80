// Stand-in for ExoPlayer 2.9's DataSource: nothing is read; only the Factory type is used.
package com.google.android.exoplayer2.upstream;

/**
 * ExoPlayer's DataSource declares open, read and close; this one declares none.
 */
public interface DataSource {

    // DataSource.Factory
    interface Factory {
    }
}
