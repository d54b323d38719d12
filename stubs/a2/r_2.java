/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

import android.content.Context;

public interface r_2 extends i2_2 {
    final class b_2 {
        public final Context a;
        public s_2 f;
        /** Set once the builder has built its player. */
        public boolean p;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
