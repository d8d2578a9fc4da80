// Stand-in for ExoPlayer 2.9's DefaultHttpDataSource: only its default timeouts are named.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000;

    /**
     * None can be created, unlike ExoPlayer's class, whose instances open HTTP connections.
     */
    private DefaultHttpDataSource() {
    }
}
