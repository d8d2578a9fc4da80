// Stand-in for ExoPlayer 2.9's AnalyticsCollector: only its Factory is used, and it collects
// nothing.
package com.google.android.exoplayer2.analytics;

public final class AnalyticsCollector {
    private AnalyticsCollector() {
    }

    public static final class Factory {
    }
}
