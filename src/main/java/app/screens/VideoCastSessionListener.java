/*
 * Moves playback between the local player and a cast device as sessions start, resume and end.
 * Starting or resuming runs onCastSessionReady, which records the session, picks a start position,
 * loads media on the device and pauses the local player. Ending clears castConnected, stops the
 * subtitle server if one exists, saves the resume position and resumes local playback from
 * castPosition. All shared state is static on the player activity, and the other session callbacks
 * do nothing.
 */
package app.screens;

import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_VideoPlayerActivity_AA;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import fi.iki.elonen.NanoHTTPD;

/** Listener for Google Cast session lifecycle events on the video player screen. */
public class VideoCastSessionListener implements SessionManagerListener<Session> {

    public final Anandavigrahaya_VideoPlayerActivity_AA activity;

    public VideoCastSessionListener(Anandavigrahaya_VideoPlayerActivity_AA activity) {
        this.activity = activity;
    }

    public final void onCastSessionReady() {
        // A URL under ten characters counts as no stream, so nothing is cast and the local player
        // is left as it is.
        if (Anandavigrahaya_VideoPlayerActivity_AA.streamingUrl.length() < 10) {
            return;
        }
        Anandavigrahaya_VideoPlayerActivity_AA.castSession = Anandavigrahaya_VideoPlayerActivity_AA.castContext.getSessionManager().getCurrentCastSession();

        // playbackPosition is read only after releaseTime has run.
        Anandavigrahaya_VideoPlayerActivity_AA.releaseTime();
        long position = Anandavigrahaya_VideoPlayerActivity_AA.playbackPosition;
        // Fall back to the stored resume position when no position is known
        Anandavigrahaya_VideoPlayerActivity_AA.castPosition = (int) (position <= 0L
                ? Anandavigrahaya_VideoPlayerActivity_AA.prefs.getLong("resumePosition", 0L) : position);
        Anandavigrahaya_VideoPlayerActivity_AA.castConnected = true;
        // Media is loaded on the device starting at the castPosition just computed.
        Anandavigrahaya_VideoPlayerActivity_AA.loadCastMedia(Anandavigrahaya_VideoPlayerActivity_AA.castPosition, true);
        // The options menu is rebuilt after castConnected has changed.
        activity.invalidateOptionsMenu();

        // setPlayWhenReady(false) here pairs with setPlayWhenReady(true) in onSessionEnded.
        Anandavigrahaya_VideoPlayerActivity_AA.player.setPlayWhenReady(false);
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        Anandavigrahaya_VideoPlayerActivity_AA.castConnected = false;
        NanoHTTPD server = Anandavigrahaya_VideoPlayerActivity_AA.subtitleServer;
        if (server != null) {
            server.stop();
        }
        // releaseTime and saveResumePosition both run before the seek, so the saved position is
        // taken before local playback moves.
        Anandavigrahaya_VideoPlayerActivity_AA.releaseTime();
        activity.saveResumePosition();
        // Local playback resumes from castPosition in the current window.
        Anandavigrahaya_VideoPlayerActivity_AA.player.seekTo(
                Anandavigrahaya_VideoPlayerActivity_AA.player.getCurrentWindowIndex(), Anandavigrahaya_VideoPlayerActivity_AA.castPosition);
        Anandavigrahaya_VideoPlayerActivity_AA.player.setPlayWhenReady(true);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        onCastSessionReady();
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        onCastSessionReady();
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }
}
