/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package p3;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/** A data source. */
public interface g_2 {
    /** Opens uri; an unreachable URI or an HTTP error throws. */
    HttpURLConnection open(Uri uri) throws IOException;
}
