// Stand-in for ExoPlayer 2.9's HttpDataSource.Factory (obfuscated d.g.b.a.u0.w).
package d.g.b.a.u0;

public interface w extends j_2.a_2 {
}
