// Stand-in for ExoPlayer 2.9's HlsMediaSource (obfuscated d.g.b.a.q0.n0.l_2): nothing is loaded,
// so it keeps nothing.
package d.g.b.a.q0.n0;

import android.net.Uri;
import android.os.Handler;

public class l_2 extends d.g.b.a.q0.m_2 {
    // The last argument is the event listener, which the app passes as null.
    public l_2(Uri uri, d.g.b.a.u0.j_2.a_2 dataSourceFactory, Handler eventHandler, Object eventListener) {
    }
}
