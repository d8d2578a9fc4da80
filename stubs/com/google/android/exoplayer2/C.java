// Stand-in for ExoPlayer 2.9's C: the constants the app names.
package com.google.android.exoplayer2;

public final class C {
    private C() {
    }

    // A time or duration that is not set.
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    // Content types, as Util.inferContentType tells them.
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    // Track selection flag: the track is a default one.
    public static final int SELECTION_FLAG_DEFAULT = 1;
}
