/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

/** Makes the data sources of HLS streams. */
public interface HlsDataSourceFactory {
    DataSource createDataSource(int dataType);
}
