// Stand-in for Google Cast's CastButtonFactory: with no receiver device to discover there is
// nothing to set up on the button (which may be null in the layout without Cast).
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    /**
     * Does nothing; Cast's version gives the button its route selector.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
    }
}
