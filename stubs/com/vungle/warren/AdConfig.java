// Stand-in for com.vungle.warren.AdConfig (Vungle SDK, not served): play options and banner sizes.
// Callers only name AdConfig.AdSize.BANNER and pass null where an AdConfig goes.
package com.vungle.warren;

public class AdConfig {
    /**
     * Vungle's enum also has BANNER_SHORT and BANNER_LEADERBOARD.
     */
    public enum AdSize {
        BANNER
    }
}
