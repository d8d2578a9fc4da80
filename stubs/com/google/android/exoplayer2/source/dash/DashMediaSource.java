// Stand-in for ExoPlayer 2.9's DashMediaSource: nothing is loaded, so it keeps nothing.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class DashMediaSource extends BaseMediaSource {
    // The last argument is the event listener, which the app passes as null.
    public DashMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory,
            DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler, Object eventListener) {
    }
}
