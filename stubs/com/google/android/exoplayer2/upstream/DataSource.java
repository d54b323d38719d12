/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/** A data source. */
public interface DataSource {
    /** Opens uri; an unreachable URI or an HTTP error throws. */
    HttpURLConnection open(Uri uri) throws IOException;
}
