// Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter (obfuscated d.g.b.a.u0.o): nothing is
// measured. The app also passes it as a transfer listener.
package d.g.b.a.u0;

import android.content.Context;
import android.util.SparseArray;

public class o implements e_2 {
    public o() {
    }

    // (initialBitrateEstimate, slidingWindowMaxWeight, clock, unused): the last argument stands
    // for the extra parameter of the builder's access constructor; the app passes null for it.
    public o(long initialEstimate, int slidingWindowMaxWeight, Object clock, Object unused) {
    }

    // DefaultBandwidthMeter.Builder, whose fields the app reads directly.
    public static final class b_2 {
        // context (none)
        public Context a;
        // initial bitrate estimate by network type; 0 is the unknown type
        public SparseArray<Long> b = new SparseArray<>();
        // sliding window max weight
        public int c = 2000;
        // clock (none)
        public Object d_4;

        public b_2() {
            b.put(0, 1_000_000L);
        }
    }
}
