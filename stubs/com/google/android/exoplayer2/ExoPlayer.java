/* Stand-in for the ExoPlayer media player, whose releases served here lack the TracksInfo API that the app uses: it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.common.base.Supplier;

public interface ExoPlayer extends Player {
    /** Sets the source to read at the next preparation. */
    void setMediaSource(Object mediaSource);

    final class Builder {
        public final Context context;
        public Supplier<DefaultLoadControl> loadControlSupplier;
        /** Set once the builder has built its player. */
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
