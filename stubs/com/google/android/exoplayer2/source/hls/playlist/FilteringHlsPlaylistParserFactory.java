/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public final class FilteringHlsPlaylistParserFactory extends HlsPlaylistParserFactory {
    public FilteringHlsPlaylistParserFactory(HlsPlaylistParserFactory playlistParserFactory, List<StreamKey> streamKeys) {
    }
}
