/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

public class s1_2 {
    public static final s1_2 Q = new s1_2();
}
