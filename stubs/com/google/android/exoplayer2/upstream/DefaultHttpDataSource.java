/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The HTTP data source. */
public class DefaultHttpDataSource implements HttpDataSource {
    public final String userAgent;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;

    /**
     * Ignores every argument after the read timeout, so cross-protocol redirects and default
     * request properties have no effect here, unlike in ExoPlayer.
     */
    public DefaultHttpDataSource(String userAgent, int connectTimeoutMs, int readTimeoutMs, boolean allowCrossProtocolRedirects,
             RequestProperties defaultRequestProperties, Object contentTypePredicate, boolean keepPostFor302Redirects, Object unused) {
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    @Override
    public HttpURLConnection open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(connectTimeoutMs);
        connection.setReadTimeout(readTimeoutMs);
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        int code = connection.getResponseCode();
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("Response code: " + code);
        }
        return connection;
    }
}
