// Stand-in for ExoPlayer 2.9's DataSource (obfuscated d.g.b.a.u0.j_2): nothing is read; only the
// Factory type is used.
package d.g.b.a.u0;

public interface j_2 {

    // DataSource.Factory
    interface a_2 {
    }
}
