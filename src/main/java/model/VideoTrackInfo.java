/*
 * Video track description built from a player Format. Width 1280, height 720 and codecs
 * "avc1.4d401f" print "Video: 1280x720 avc1.4d401f", while a width that isn't positive and null
 * codecs print only the MIME type, as "Video: video/mp4".
 */
package model;

import com.google.android.exoplayer2.Format;

public class VideoTrackInfo {
    public final String codecs;
    public final String mimeType;
    public final int width;
    public final int height;

    public VideoTrackInfo(Format format) {
        this.codecs = format.codecs;
        this.mimeType = format.sampleMimeType;
        this.width = format.width;
        this.height = format.height;
    }

    @Override
    public String toString() {
        return "Video: " + (width > 0 ? width + "x" + height + " " : "") + (codecs != null ? codecs : mimeType);
    }
}
