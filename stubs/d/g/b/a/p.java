// Stand-in for ExoPlayer 2.9's Format (obfuscated d.g.b.a.p): only the text sample format the
// subtitle source is given; it keeps its sample MIME type.
package d.g.b.a;

public final class p {
    public final String sampleMimeType;

    private p(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }

    // createTextSampleFormat(id, sampleMimeType, selectionFlags, language)
    public static p q(String id, String sampleMimeType, int selectionFlags, String language) {
        return new p(sampleMimeType);
    }
}
