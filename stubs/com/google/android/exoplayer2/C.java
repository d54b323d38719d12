/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

public final class C {
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int DEFAULT_BUFFER_SEGMENT_SIZE = 64 * 1024;
}
