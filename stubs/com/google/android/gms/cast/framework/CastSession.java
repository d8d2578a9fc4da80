// Stand-in for Google Cast's CastSession: a session with its RemoteMediaClient. There is no
// receiver device; SessionManager starts one for tests.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Cast's CastSession also has getCastDevice, getVolume and setMute; none of them is here.
 */
public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession() {
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
