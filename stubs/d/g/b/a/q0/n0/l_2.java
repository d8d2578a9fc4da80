// Stand-in for ExoPlayer 2.9's HlsMediaSource (obfuscated d.g.b.a.q0.n0.l_2): keeps what it was
// given.
package d.g.b.a.q0.n0;

import android.net.Uri;
import android.os.Handler;

public class l_2 extends d.g.b.a.q0.m_2 {
    public final Uri uri;
    public final d.g.b.a.u0.j_2.a_2 dataSourceFactory;

    // The last argument is the event listener, which the app passes as null.
    public l_2(Uri uri, d.g.b.a.u0.j_2.a_2 dataSourceFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
