// Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory (obfuscated d.g.b.a.n0.e_2): nothing is
// extracted; it keeps the TS extractor flags the app writes into b.
package d.g.b.a.n0;

public class e_2 {
    // TS extractor flags
    public int b;
}
