// Stand-in for ExoPlayer 2.9's AdaptiveTrackSelection (obfuscated d.g.b.a.s0.a_2): only its
// Factory is used, and it keeps nothing.
package d.g.b.a.s0;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        public a_3(d.g.b.a.u0.e_2 bandwidthMeter) {
        }
    }
}
