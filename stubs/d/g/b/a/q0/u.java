// Stand-in for ExoPlayer 2.9's ExtractorMediaSource (obfuscated d.g.b.a.q0.u), the progressive
// stream source: nothing is loaded, so it keeps nothing.
package d.g.b.a.q0;

import android.net.Uri;
import android.os.Handler;

public class u extends m_2 {
    // The last argument is the event listener, which the app passes as null.
    public u(Uri uri, d.g.b.a.u0.j_2.a_2 dataSourceFactory, d.g.b.a.n0.e_2 extractorsFactory,
            Handler eventHandler, Object eventListener) {
    }
}
