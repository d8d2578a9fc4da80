// Stand-in for ExoPlayer 2.9's Util: the helpers the app calls.
package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.C;

import java.util.Locale;

/**
 * Only two helpers; ExoPlayer's Util also has getUserAgent and many more.
 */
public final class Util {
    private Util() {
    }

    // This thread's looper, else the main one.
    public static Looper getLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    // The content type (C.TYPE_) from the path.
    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        return path == null ? C.TYPE_OTHER : inferContentType(path);
    }

    public static int inferContentType(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".mpd")) {
            return C.TYPE_DASH;
        }
        if (name.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
