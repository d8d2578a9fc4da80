// Stand-in for ExoPlayer 2.9's ExoPlaybackException (obfuscated d.g.b.a.j_2).
package d.g.b.a;

public class j_2 extends Exception {
    public j_2(String message) {
        super(message);
    }
}
