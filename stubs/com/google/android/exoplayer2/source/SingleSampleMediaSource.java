// Stand-in for ExoPlayer 2.9's SingleSampleMediaSource, used for the subtitle file: keeps its URI
// and format.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

public class SingleSampleMediaSource extends BaseMediaSource {
    public final Uri uri;
    public final Format format;

    /**
     * dataSourceFactory and durationUs are ignored here.
     */
    public SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format, long durationUs) {
        this.uri = uri;
        this.format = format;
    }
}
