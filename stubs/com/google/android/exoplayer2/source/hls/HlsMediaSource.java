// Stand-in for ExoPlayer 2.9's HlsMediaSource: nothing is loaded, so it keeps nothing.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class HlsMediaSource extends BaseMediaSource {
    // The last argument is the event listener, which the app passes as null.
    public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler, Object eventListener) {
    }
}
