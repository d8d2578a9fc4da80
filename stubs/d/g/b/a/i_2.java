// Stand-in for ExoPlayer 2.9's DefaultRenderersFactory (obfuscated d.g.b.a.i_2): nothing is
// rendered here.
package d.g.b.a;

import android.content.Context;

public class i_2 {
    public i_2(Context context) {
    }
}
