/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.drm;

import a2.o1_2;

public final class c_2 {
    public f_2 b(o1_2 mediaItem) {
        return new f_2();
    }
}
