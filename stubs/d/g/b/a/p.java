// Stand-in for ExoPlayer 2.9's Format (obfuscated d.g.b.a.p): only the text sample format the
// subtitle source is given; it keeps what it was made from.
package d.g.b.a;

public final class p {
    public final String id;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;

    private p(String id, String sampleMimeType, int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    // createTextSampleFormat(id, sampleMimeType, selectionFlags, language)
    public static p q(String id, String sampleMimeType, int selectionFlags, String language) {
        return new p(id, sampleMimeType, selectionFlags, language);
    }
}
