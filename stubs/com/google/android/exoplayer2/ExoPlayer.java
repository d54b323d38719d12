/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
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
