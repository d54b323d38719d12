/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

/** A playback error. */
public class e2_2 extends Exception {
    public e2_2(String message, Throwable cause) {
        super(message, cause);
    }
}
