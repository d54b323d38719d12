/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.source.hls;

import a2.o1_2;
import a2.y2_2;

import androidx.lifecycle.c0_2;

/** An HLS media source. */
public final class HlsMediaSource {
    public final o1_2 a;
    public final c3.g_2 b;

    public HlsMediaSource(o1_2 mediaItem, c3.g_2 dataSourceFactory, c3.h_2 extractorFactory, c0_2 sequenceableLoaderFactory,
                          com.google.android.exoplayer2.drm.f_2 drmSessionManager, p3.y loadErrorHandlingPolicy, d3.b_2 playlistTracker,
                          long elapsedRealTimeOffsetMs, boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys, Object unused) {
        this.a = mediaItem;
        this.b = dataSourceFactory;
    }

    public static final class Factory {
        public final c3.g_2 a;
        public c3.h_2 b = new c3.h_2();
        public d3.i_2 c = new d3.i_2();
        public y2_2 d = new y2_2();
        public c0_2 e = new c0_2();
        public Object f = new com.google.android.exoplayer2.drm.c_2();
        public p3.y g = new p3.q_2();
        public boolean h;
        public int i = 1;
        public long j = Long.MIN_VALUE;

        public Factory(c3.g_2 dataSourceFactory) {
            this.a = dataSourceFactory;
        }
    }
}
