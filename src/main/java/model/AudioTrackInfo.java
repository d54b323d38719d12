package model;

import a2.h1_2;

public class AudioTrackInfo {
    public final String codecs;
    public final String mimeType;

    public AudioTrackInfo(h1_2 format) {
        this.codecs = format.codecs;
        this.mimeType = format.sampleMimeType;
    }

    @Override
    public String toString() {
        return "Audio: " + (codecs != null ? codecs : mimeType);
    }
}
