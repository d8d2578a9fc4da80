// Stand-in for ExoPlayer 2.9's Player (obfuscated d.g.b.a.a0): only the nested event listener is used.
package d.g.b.a;

public interface a0 {

    // Player.EventListener. Every method has an empty default body; the default of x goes
    // through the companion z.g, which the app also calls itself.
    interface a_2 {
        // onTimelineChanged(timeline, manifest, reason)
        default void x(h0 timeline, Object manifest, int reason) {
            z.g(this, timeline, manifest, reason);
        }

        // onTracksChanged(trackGroups, trackSelections)
        default void E(d.g.b.a.q0.i0 trackGroups, d.g.b.a.s0.h_2 trackSelections) {
        }

        // onLoadingChanged(isLoading)
        default void q(boolean isLoading) {
        }

        // onPlayerStateChanged(playWhenReady, playbackState): 1 idle, 2 buffering, 3 ready, 4 ended
        default void u(boolean playWhenReady, int playbackState) {
        }

        // onRepeatModeChanged(repeatMode)
        default void d(int repeatMode) {
        }

        // onShuffleModeEnabledChanged(enabled)
        default void f(boolean shuffleModeEnabled) {
        }

        // onPlayerError(error)
        default void k(j_2 error) {
        }

        // onPositionDiscontinuity(reason): 1 is a seek
        default void g(int reason) {
        }

        // onPlaybackParametersChanged(parameters)
        default void H(x playbackParameters) {
        }

        // onSeekProcessed()
        default void a() {
        }
    }
}
