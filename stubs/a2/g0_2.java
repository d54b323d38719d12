/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

import android.content.Context;

import p3.n;
import p3.w_2;

/** Makes the data sources of progressive streams. */
public final class g0_2 {
    public final String userAgent;

    public g0_2(Context context) {
        this.userAgent = context.getPackageName();
    }

    public p3.g_2 createDataSource() {
        return new n(userAgent, 8000, 8000, false, new w_2(), null, false, null);
    }
}
