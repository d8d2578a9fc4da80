/*
 * Accumulates key-value pairs in one static map shared by all callers. getParams hands that map
 * over and swaps in an empty one.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the parameters of the next backend request.
 */
public class RequestParams {
    private static Map<String, String> params = new HashMap<>();

    public static void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * Hands over the parameters put so far and starts a new set for the next request.
     */
    public static Map<String, String> getParams() {
        // Swapping rather than clearing leaves the returned map intact for its caller. Before the
        // swap, a second put with the same key overwrites the earlier value.
        Map<String, String> collected = params;
        params = new HashMap<>();
        return collected;
    }
}
