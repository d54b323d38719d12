/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

import com.google.common.collect.ImmutableList;

import java.util.List;

import z2.l0_2;

/** The track groups of a stream. */
public final class e3_2 {
    public final ImmutableList<a_2> j;

    public e3_2(List<a_2> groups) {
        this.j = ImmutableList.copyOf(groups);
    }

    public static final class a_2 {
        public final l0_2 j;
        /** 1 audio, 2 video. */
        public final int l;

        public a_2(l0_2 group, int type) {
            this.j = group;
            this.l = type;
        }
    }
}
