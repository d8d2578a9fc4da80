// Stand-in for ExoPlayer 2.9's ExoPlaybackException: only the source errors a stream gives.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    // An error loading the source.
    public static ExoPlaybackException createForSource(IOException cause) {
        // No type is recorded here; ExoPlayer's records TYPE_SOURCE.
        return new ExoPlaybackException(cause);
    }
}
