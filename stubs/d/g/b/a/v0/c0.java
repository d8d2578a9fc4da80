// Stand-in for ExoPlayer 2.9's Util (obfuscated d.g.b.a.v0.c0): the four helpers the app calls.
package d.g.b.a.v0;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.util.Locale;

public final class c0 {
    private c0() {
    }

    // getLooper(): this thread's looper, else the main one.
    public static Looper B() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    // getNetworkType(context): always 0, the unknown type, since nothing is measured.
    public static int D(Context context) {
        return 0;
    }

    // inferContentType(uri): 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other, from the path.
    public static int K(Uri uri) {
        String path = uri.getPath();
        return path == null ? 3 : L(path);
    }

    // inferContentType(fileName)
    public static int L(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".mpd")) {
            return 0;
        }
        if (name.endsWith(".m3u8")) {
            return 2;
        }
        if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return 1;
        }
        return 3;
    }
}
