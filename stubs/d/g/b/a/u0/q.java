// Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory (obfuscated d.g.b.a.u0.q): no data is
// read; it keeps its base (HTTP) factory.
package d.g.b.a.u0;

import android.content.Context;

public class q implements j_2.a_2 {
    public final w baseFactory;

    // listener: the transfer listener; the app passes its bandwidth meter
    public q(Context context, e_2 listener, w baseFactory) {
        this.baseFactory = baseFactory;
    }
}
