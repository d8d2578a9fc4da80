// Stand-in for ExoPlayer 2.9's Format: only the text sample format the subtitle source is given;
// it keeps its sample MIME type.
package com.google.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;

    private Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }

    // selectionFlags: C.SELECTION_FLAG_ constants
    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags,
            String language) {
        // Keeps only sampleMimeType; id, selectionFlags and language are dropped.
        return new Format(sampleMimeType);
    }
}
