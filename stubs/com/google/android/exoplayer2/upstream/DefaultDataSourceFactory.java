/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Makes the data sources of progressive streams. */
public final class DefaultDataSourceFactory {
    public final String userAgent;

    public DefaultDataSourceFactory(Context context) {
        this.userAgent = context.getPackageName();
    }

    public DataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent, 8000, 8000, false, new HttpDataSource.RequestProperties(), null, false, null);
    }
}
