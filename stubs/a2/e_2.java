/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

public abstract class e_2 implements i2_2 {
    /** Stops the player: a later preparation starts clean. */
    public abstract void o();
}
