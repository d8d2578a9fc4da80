// Stand-in for ExoPlayer 2.9's TrackSelectionArray: only passed to a listener method the app
// leaves empty.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
