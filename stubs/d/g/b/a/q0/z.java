// Stand-in for ExoPlayer 2.9's MergingMediaSource (obfuscated d.g.b.a.q0.z): keeps the sources
// it merges, in order.
package d.g.b.a.q0;

public class z extends m_2 {
    public final w[] sources;

    public z(w... sources) {
        this.sources = sources;
    }
}
