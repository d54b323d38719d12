/* Stand-in for the ExoPlayer media player, whose releases served here lack the TracksInfo API that the app uses: it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

public class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
