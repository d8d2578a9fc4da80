// Stand-in for ExoPlayer 2.9's TrackSelectionArray (obfuscated d.g.b.a.s0.h_2): only passed to a
// listener method the app leaves empty.
package d.g.b.a.s0;

public final class h_2 {
}
