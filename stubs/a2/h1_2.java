/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

/** The format of one track. */
public final class h1_2 {
    public final String sampleMimeType;
    public final String codecs;
    public final int width;
    public final int height;

    public h1_2(String sampleMimeType, String codecs, int width, int height) {
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.width = width;
        this.height = height;
    }
}
