// Stand-in for ExoPlayer 2.9's MediaSource (obfuscated d.g.b.a.q0.w): a marker type; the
// stand-in sources load nothing.
package d.g.b.a.q0;

public interface w {
}
