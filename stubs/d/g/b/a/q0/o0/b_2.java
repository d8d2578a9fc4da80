// Stand-in for ExoPlayer 2.9's DefaultSsChunkSource (obfuscated d.g.b.a.q0.o0.b_2): only its
// Factory is used, and it keeps nothing.
package d.g.b.a.q0.o0;

public final class b_2 {
    private b_2() {
    }

    public static final class a_2 {
        public a_2(d.g.b.a.u0.j_2.a_2 dataSourceFactory) {
        }
    }
}
