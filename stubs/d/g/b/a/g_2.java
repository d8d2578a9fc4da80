// Stand-in for ExoPlayer 2.9's DefaultLoadControl (obfuscated d.g.b.a.g_2): nothing is loaded.
package d.g.b.a;

public class g_2 {
}
