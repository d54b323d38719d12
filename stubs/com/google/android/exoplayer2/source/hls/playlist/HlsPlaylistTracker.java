/* Stand-in for the ExoPlayer media player, whose releases served here lack the TracksInfo API that the app uses: it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.source.hls.playlist;

public interface HlsPlaylistTracker {
    interface Factory {
    }
}
