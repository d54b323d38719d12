package model;

import a2.h1_2;

public class VideoTrackInfo {
    public final String codecs;
    public final String mimeType;
    public final int width;
    public final int height;

    public VideoTrackInfo(h1_2 format) {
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
