/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package c3;

/** Makes the data sources of HLS streams. */
public interface g_2 {
    p3.g_2 a(int dataType);
}
