/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

/** The format of one track. */
public final class Format {
    public final String sampleMimeType;
    public final String codecs;
    public final int width;
    public final int height;

    public Format(String sampleMimeType, String codecs, int width, int height) {
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.width = width;
        this.height = height;
    }
}
