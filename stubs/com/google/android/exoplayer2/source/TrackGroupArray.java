// Stand-in for ExoPlayer 2.9's TrackGroupArray: only passed to a listener method the app leaves
// empty.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
