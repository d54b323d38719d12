/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** An HLS media source. */
public final class HlsMediaSource {
    public final MediaItem mediaItem;
    public final HlsDataSourceFactory dataSourceFactory;

    /**
     * Keeps only the media item and data source factory, ignoring all other arguments, which
     * ExoPlayer's HLS source uses to load and play the stream.
     */
    public HlsMediaSource(MediaItem mediaItem, HlsDataSourceFactory dataSourceFactory, HlsExtractorFactory extractorFactory,
                          CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory, DrmSessionManager drmSessionManager,
                          LoadErrorHandlingPolicy loadErrorHandlingPolicy, DefaultHlsPlaylistTracker playlistTracker,
                          long elapsedRealTimeOffsetMs, boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys, Object unused) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Only stores settings; ExoPlayer's factory has setters and builds media sources, and this
     * stub has neither.
     */
    public static final class Factory {
        public final HlsDataSourceFactory hlsDataSourceFactory;
        public HlsExtractorFactory extractorFactory = new HlsExtractorFactory();
        public HlsPlaylistParserFactory playlistParserFactory = new HlsPlaylistParserFactory();
        public HlsPlaylistTracker.Factory playlistTrackerFactory = DefaultHlsPlaylistTracker.FACTORY;
        public CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory = new CompositeSequenceableLoaderFactory();
        public DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        public LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        public boolean allowChunklessPreparation;
        public int metadataType = 1;
        public long elapsedRealTimeOffsetMs = Long.MIN_VALUE;

        public Factory(HlsDataSourceFactory hlsDataSourceFactory) {
            this.hlsDataSourceFactory = hlsDataSourceFactory;
        }
    }
}
