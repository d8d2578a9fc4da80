// Stand-in for the companion of ExoPlayer 2.9's Player.EventListener default methods
// (obfuscated d.g.b.a.z): the default onTimelineChanged body, which does nothing.
package d.g.b.a;

public final class z {
    private z() {
    }

    public static void g(a0.a_2 listener, h0 timeline, Object manifest, int reason) {
    }
}
