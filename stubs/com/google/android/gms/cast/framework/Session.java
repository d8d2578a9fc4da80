// Stand-in for Google Cast's Session: only whether it is connected.
package com.google.android.gms.cast.framework;

/**
 * Cast's Session also reports connecting, disconnecting and suspended states.
 */
public abstract class Session {
    boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
