// Stand-in for ExoPlayer 2.9's DashMediaSource (obfuscated d.g.b.a.q0.m0.f_2): nothing is loaded,
// so it keeps nothing.
package d.g.b.a.q0.m0;

import android.net.Uri;
import android.os.Handler;

public class f_2 extends d.g.b.a.q0.m_2 {
    // The last argument is the event listener, which the app passes as null.
    public f_2(Uri uri, d.g.b.a.u0.j_2.a_2 manifestDataSourceFactory, i_2.a_2 chunkSourceFactory,
            Handler eventHandler, Object eventListener) {
    }
}
