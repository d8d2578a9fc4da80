// Stand-in for ExoPlayer 2.9's PlaybackParameters: only passed to a listener method the app
// leaves empty.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
