// Stand-in for ExoPlayer 2.9's SingleSampleMediaSource (obfuscated d.g.b.a.q0.g0), used for the
// subtitle file: keeps its URI and format.
package d.g.b.a.q0;

import android.net.Uri;

public class g0 extends m_2 {
    public final Uri uri;
    public final d.g.b.a.p format;

    public g0(Uri uri, d.g.b.a.u0.j_2.a_2 dataSourceFactory, d.g.b.a.p format, long durationUs) {
        this.uri = uri;
        this.format = format;
    }
}
