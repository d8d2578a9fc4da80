// Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory: nothing is extracted; it keeps the TS
// extractor flags the app sets.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
    private int tsFlags;

    // flags: DefaultTsPayloadReaderFactory's FLAG_ constants
    public synchronized DefaultExtractorsFactory setTsExtractorFlags(int flags) {
        tsFlags = flags;
        return this;
    }
}
