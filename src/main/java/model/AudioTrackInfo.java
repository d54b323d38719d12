/*
 * Audio track description built from a player Format, printed as "Audio: " followed by the codecs
 * string, or by the sample MIME type when codecs is null.
 */
package model;

import com.google.android.exoplayer2.Format;

public class AudioTrackInfo {
    public final String codecs;
    public final String mimeType;

    public AudioTrackInfo(Format format) {
        this.codecs = format.codecs;
        this.mimeType = format.sampleMimeType;
    }

    @Override
    public String toString() {
        return "Audio: " + (codecs != null ? codecs : mimeType);
    }
}
