package app.ui.listeners;

import com.renrerel.m3utester.CheckerActivity;

import p3.n;
import p3.w_2;

/**
 * Factory for creating HTTP data sources
 * using the user agent and timeout configured in the activity.
 */
public final class CheckerRequestFactory implements c3.g_2 {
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
    public p3.g_2 a(int streamNumber) {
        w_2 requestHeaders = new w_2();

        // Timeouts are stored in seconds and passed in milliseconds, so 10 becomes 10000 for both
        // timeout arguments.
        return new n(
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
