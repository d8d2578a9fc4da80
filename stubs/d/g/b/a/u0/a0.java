// Stand-in for ExoPlayer 2.9's HttpDataSource.RequestProperties (obfuscated d.g.b.a.u0.a0): the
// app writes the map a and clears the snapshot b itself.
package d.g.b.a.u0;

import java.util.HashMap;
import java.util.Map;

public final class a0 {
    // the request properties
    public final Map<String, String> a = new HashMap<>();
    // a read-only copy of a, dropped whenever a changes
    public Map<String, String> b;
}
