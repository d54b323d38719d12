/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** A progressive media source. */
public final class ProgressiveMediaSource {
    public static final int DEFAULT_LOADING_CHECK_INTERVAL_BYTES = 1024 * 1024;

    public final MediaItem mediaItem;
    public final DefaultDataSourceFactory dataSourceFactory;

    public ProgressiveMediaSource(MediaItem mediaItem, DefaultDataSourceFactory dataSourceFactory, BundledExtractorsAdapter extractorFactory,
                                  DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                  int continueLoadingCheckIntervalBytes, Object unused) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }
}
