// Stand-in for ExoPlayer 2.9's DefaultHttpDataSourceFactory: no connection is made; it keeps its
// user agent.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    public final String userAgent;

    // listener: null in the app
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
            int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        // Only userAgent is kept; ExoPlayer's factory applies the timeouts and redirect flag to
        // every source.
        this.userAgent = userAgent;
    }
}
