/* Stand-in for the ExoPlayer media player, whose releases served here lack the TracksInfo API that the app uses: it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/** A data source. */
public interface DataSource {
    /** Opens uri; an unreachable URI or an HTTP error throws. */
    HttpURLConnection open(Uri uri) throws IOException;
}
