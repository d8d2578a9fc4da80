// Stand-in for ExoPlayer 2.9's MediaSource (obfuscated d.g.b.a.q0.w): a marker type; the
// stand-in sources only keep what they were built from.
package d.g.b.a.q0;

public interface w {
}
