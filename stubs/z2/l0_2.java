/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package z2;

import a2.h1_2;

/** A track group: j formats in l. */
public final class l0_2 {
    public final int j;
    public final h1_2[] l;

    public l0_2(h1_2... formats) {
        this.j = formats.length;
        this.l = formats;
    }
}
