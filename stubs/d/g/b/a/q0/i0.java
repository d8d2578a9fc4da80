// Stand-in for ExoPlayer 2.9's TrackGroupArray (obfuscated d.g.b.a.q0.i0): only passed to a
// listener method the app leaves empty.
package d.g.b.a.q0;

public final class i0 {
}
