/*
 * Applies one HTTP check result to the checker screen. It sets the stream at the given position to
 * status 1 on HTTP 200 or status 2 for any other code. It then increments the matching counter,
 * shows it on its chip, and refreshes only that list row.
 */
package app.ui.listeners;

import android.widget.CheckBox;

import app.playlist.HttpClient.HttpRequest.HttpResponse;

import com.renrerel.m3utester.CheckerActivity;
import com.renrerel.m3utester.R;

import java.net.HttpURLConnection;
import java.util.Locale;

public final class CheckerStatusUpdater implements Runnable {
    public final CheckerActivity activity;
    public final HttpResponse result;
    /**
     * This index is captured by CheckerCallback when the response arrives, not read at run time,
     * so a later change to currentIndex does not move the result to another row.
     */
    public final int position;

    public CheckerStatusUpdater(CheckerActivity activity, HttpResponse result, int position) {
        this.activity = activity;
        this.result = result;
        this.position = position;
    }

    @Override
    public void run() {
        CheckBox chip;
        String text;
        // Only exactly 200 counts as online; other 2xx codes and redirects are counted as offline.
        if (result.statusCode == HttpURLConnection.HTTP_OK) {
            // Online stream
            activity.streams.get(position).status = 1;
            chip = activity.onlineChip;
            text = String.format(
                    Locale.ROOT,
                    "%s: %d",
                    activity.getString(R.string.status_online),
                    ++activity.onlineCount
            );
        } else {
            // Offline stream
            activity.streams.get(position).status = 2;
            chip = activity.offlineChip;
            text = String.format(
                    Locale.ROOT,
                    "%s: %d",
                    activity.getString(R.string.status_offline),
                    ++activity.offlineCount
            );
        }
        chip.setText(text);

        // Update only the specific item
        activity.adapter.notifyItemRangeChanged(position, 1, null);
    }
}
