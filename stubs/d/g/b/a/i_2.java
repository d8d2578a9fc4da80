// Stand-in for ExoPlayer 2.9's DefaultRenderersFactory (obfuscated d.g.b.a.i_2): nothing is
// rendered here; it only keeps its context.
package d.g.b.a;

import android.content.Context;

public class i_2 {
    public final Context context;

    public i_2(Context context) {
        this.context = context;
    }
}
