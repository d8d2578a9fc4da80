// Stand-in for ExoPlayer 2.9's MergingMediaSource: keeps the sources it merges, in order.
package com.google.android.exoplayer2.source;

public class MergingMediaSource extends BaseMediaSource {
    public final MediaSource[] sources;

    public MergingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }
}
