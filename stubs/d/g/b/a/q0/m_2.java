// Stand-in for ExoPlayer 2.9's BaseMediaSource (obfuscated d.g.b.a.q0.m_2): the common type of
// the stream sources; nothing is loaded.
package d.g.b.a.q0;

public abstract class m_2 implements w {
}
