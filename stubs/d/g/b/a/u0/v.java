// Stand-in for ExoPlayer 2.9's HttpDataSource.BaseFactory (obfuscated d.g.b.a.u0.v): keeps the
// default request properties in a.
package d.g.b.a.u0;

public abstract class v implements w {
    public final a0 a = new a0();
}
