/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package d3;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public final class c_2 extends i_2 {
    public c_2(i_2 playlistParserFactory, List<StreamKey> streamKeys) {
    }
}
