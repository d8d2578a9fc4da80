// Stand-in for ExoPlayer 2.9's SsMediaSource, the SmoothStreaming source: nothing is loaded, so
// it keeps nothing.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class SsMediaSource extends BaseMediaSource {
    // The last argument is the event listener, which the app passes as null.
    public SsMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory,
            DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler, Object eventListener) {
    }
}
