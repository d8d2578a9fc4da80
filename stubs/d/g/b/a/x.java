// Stand-in for ExoPlayer 2.9's PlaybackParameters (obfuscated d.g.b.a.x): only passed to a
// listener method the app leaves empty.
package d.g.b.a;

public final class x {
}
