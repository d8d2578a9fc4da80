// Stand-in for ExoPlayer 2.9's AnalyticsCollector (obfuscated d.g.b.a.i0.a_2): only its Factory
// is used, and it collects nothing.
package d.g.b.a.i0;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
    }
}
