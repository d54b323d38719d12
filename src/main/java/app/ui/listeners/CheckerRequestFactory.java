package app.ui.listeners;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.renrerel.m3utester.CheckerActivity;

/**
 * Factory for creating HTTP data sources
 * using the user agent and timeout configured in the activity.
 */
public final class CheckerRequestFactory implements HlsDataSourceFactory {
    public final CheckerActivity activity;

    /* Creates a new request factory with reference to the activity for configuration.
         *
         * @param activity The checker activity containing configuration settings
         */
    public CheckerRequestFactory(CheckerActivity activity) {
        this.activity = activity;
    }

    /**
     * The stream number is ignored, so every source gets the same user agent and timeouts.
     */
    @Override
    public DataSource createDataSource(int streamNumber) {
        HttpDataSource.RequestProperties requestHeaders = new HttpDataSource.RequestProperties();

        // Timeouts are stored in seconds and passed in milliseconds, so 10 becomes 10000 for both
        // timeout arguments.
        return new DefaultHttpDataSource(
                this.activity.userAgent,
                (this.activity.timeoutSeconds * 1000),
                (this.activity.timeoutSeconds * 1000),
                true,
                requestHeaders,
                null,
                false,
                null
        );
    }
}
