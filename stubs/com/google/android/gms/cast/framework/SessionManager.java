// Stand-in for Google Cast's SessionManager: no receiver device, so there is no session until a
// test calls startSession(); endSession() ends it. Both call the registered listeners as a
// session start or end would.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Only start and end callbacks are ever made; resume, suspend and failure callbacks never come,
 * and Cast's endCurrentSession is absent.
 */
public class SessionManager {
    private final List<SessionManagerListener<? extends Session>> listeners = new ArrayList<>();
    private final List<Class<? extends Session>> listenerTypes = new ArrayList<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        listenerTypes.add(sessionClass);
    }

    /**
     * Cast also has a form that takes the session class.
     */
    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
            listenerTypes.remove(index);
        }
    }

    // For tests: a device is picked and the session connects.
    public CastSession startSession() {
        CastSession session = new CastSession();
        String sessionId = "session-" + (++sessionCount);
        // Listeners run at once on the caller's thread, where Cast calls them on the main thread.
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionStarting(session);
        }
        session.connected = true;
        currentSession = session;
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionStarted(session, sessionId);
        }
        return session;
    }

    // For tests: the user stops casting. Does nothing without a session.
    public void endSession() {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionEnding(session);
        }
        session.connected = false;
        currentSession = null;
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionEnded(session, 0);
        }
    }

    // A copy of the listeners registered for this kind of session, so callbacks may unregister.
    @SuppressWarnings("unchecked")
    private List<SessionManagerListener<Session>> listenersFor(Session session) {
        List<SessionManagerListener<Session>> result = new ArrayList<>();
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(session)) {
                result.add((SessionManagerListener<Session>) listeners.get(i));
            }
        }
        return result;
    }
}
