/* Stand-in for the ExoPlayer media player, whose releases served here lack the TracksInfo API that the app uses: it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public final class FilteringHlsPlaylistParserFactory extends HlsPlaylistParserFactory {
    public FilteringHlsPlaylistParserFactory(HlsPlaylistParserFactory playlistParserFactory, List<StreamKey> streamKeys) {
    }
}
