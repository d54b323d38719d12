/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

public final class h0 {
    public h0(f2.f_2 extractorsFactory) {
    }
}
