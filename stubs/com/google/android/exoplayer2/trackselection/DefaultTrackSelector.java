// Stand-in for ExoPlayer 2.9's DefaultTrackSelector: no tracks are selected.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
