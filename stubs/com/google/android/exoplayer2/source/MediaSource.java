// Stand-in for ExoPlayer 2.9's MediaSource: a marker type; the stand-in sources load nothing.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
