// Stand-in for ExoPlayer 2.9's DefaultTrackSelector (obfuscated d.g.b.a.s0.c_2): no tracks are
// selected.
package d.g.b.a.s0;

public class c_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
