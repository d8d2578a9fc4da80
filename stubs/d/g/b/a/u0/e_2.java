// Stand-in for ExoPlayer 2.9's BandwidthMeter (obfuscated d.g.b.a.u0.e_2): a marker type.
package d.g.b.a.u0;

public interface e_2 {
}
