/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package z2;

import a2.g0_2;
import a2.h0;
import a2.o1_2;

/** A progressive media source. */
public final class d0_2 {
    public final o1_2 a;
    public final g0_2 b;

    public d0_2(o1_2 mediaItem, g0_2 dataSourceFactory, h0 extractorFactory, com.google.android.exoplayer2.drm.f_2 drmSessionManager,
                p3.y loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, Object unused) {
        this.a = mediaItem;
        this.b = dataSourceFactory;
    }
}
