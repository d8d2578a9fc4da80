// Stand-in for ExoPlayer 2.9's SsMediaSource (obfuscated d.g.b.a.q0.o0.e_2), the
// SmoothStreaming source: nothing is loaded, so it keeps nothing.
package d.g.b.a.q0.o0;

import android.net.Uri;
import android.os.Handler;

public class e_2 extends d.g.b.a.q0.m_2 {
    // The last argument is the event listener, which the app passes as null.
    public e_2(Uri uri, d.g.b.a.u0.j_2.a_2 manifestDataSourceFactory, b_2.a_2 chunkSourceFactory,
            Handler eventHandler, Object eventListener) {
    }
}
