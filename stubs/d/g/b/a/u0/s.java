// Stand-in for ExoPlayer 2.9's DefaultHttpDataSourceFactory (obfuscated d.g.b.a.u0.s): no
// connection is made; it keeps what it was given.
package d.g.b.a.u0;

public class s extends v {
    public final String userAgent;
    public final e_2 listener;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;

    // listener: the transfer listener, null in the app
    public s(String userAgent, e_2 listener, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }
}
