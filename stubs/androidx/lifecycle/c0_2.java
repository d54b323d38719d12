/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package androidx.lifecycle;

public class c0_2 {
}
