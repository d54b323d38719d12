package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

import app.playlist.HttpClient.HttpRequest.HttpResponse;
import app.playlist.HttpClient.HttpRequest.ResponseListener;

import com.renrerel.m3utester.CheckerActivity;

public final class CheckerCallback implements ResponseListener {
    public final CheckerActivity activity;

    public CheckerCallback(CheckerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse result) {
        // Capturar el índice actual ANTES de ejecutar el callback en el hilo de UI
        final int indexAtRequest = activity.currentIndex;

        // The updater runs later on the UI thread, so it gets the captured index instead of
        // reading currentIndex then.
        activity.runOnUiThread(new CheckerStatusUpdater(activity, result, indexAtRequest));

        // A pause of zero or less starts the next check at once, after the updater on the UI thread.
        if (activity.pauseSimpleSeconds > 0) {
            Handler handler = new Handler(Looper.getMainLooper());

            // Multiplying by 1000L keeps the milliseconds in a long, so large pauses cannot
            // overflow int.
            handler.postDelayed(activity::checkNextStream, activity.pauseSimpleSeconds * 1000L);
        } else {
            activity.runOnUiThread(activity::checkNextStream);
        }
    }
}
