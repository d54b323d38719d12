/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

public final class s_2 {
    public final k_2 loadControl;

    public s_2(k_2 loadControl) {
        this.loadControl = loadControl;
    }
}
