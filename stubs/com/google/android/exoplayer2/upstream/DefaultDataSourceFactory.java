// Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory: no data is read; it keeps its base
// (HTTP) factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public final HttpDataSource.Factory baseFactory;

    // listener: the app passes its bandwidth meter
    public DefaultDataSourceFactory(Context context, TransferListener listener,
            HttpDataSource.Factory baseFactory) {
        // Context and listener are dropped; ExoPlayer's factory uses both for the sources it
        // makes.
        this.baseFactory = baseFactory;
    }
}
