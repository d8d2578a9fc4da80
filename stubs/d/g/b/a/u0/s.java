// Stand-in for ExoPlayer 2.9's DefaultHttpDataSourceFactory (obfuscated d.g.b.a.u0.s): no
// connection is made; it keeps its user agent.
package d.g.b.a.u0;

public class s extends v {
    public final String userAgent;

    // listener: the transfer listener, null in the app
    public s(String userAgent, e_2 listener, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
    }
}
