/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package d3;

public final class b_2 {
    public b_2(c3.g_2 dataSourceFactory, p3.y loadErrorHandlingPolicy, i_2 playlistParserFactory) {
    }
}
