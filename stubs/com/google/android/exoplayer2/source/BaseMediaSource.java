// Stand-in for ExoPlayer 2.9's BaseMediaSource: the common type of the stream sources; nothing
// is loaded.
package com.google.android.exoplayer2.source;

public abstract class BaseMediaSource implements MediaSource {
}
