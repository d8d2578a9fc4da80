// Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory: nothing is extracted.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
    // flags: DefaultTsPayloadReaderFactory's FLAG_ constants
    public DefaultExtractorsFactory setTsExtractorFlags(int flags) {
        // flags are ignored here.
        return this;
    }
}
