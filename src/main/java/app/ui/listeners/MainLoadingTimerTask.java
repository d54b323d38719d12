/*
 * Ends the main screen's loading state: it hides the text and progress views and shows the card
 * view, looking each one up by id in the activity held by the LoadingTimerTask.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renrerel.m3utester.MainActivity;
import com.renrerel.m3utester.R;

public final class MainLoadingTimerTask implements Runnable {
    public final MainActivity.LoadingTimerTask task;

    public MainLoadingTimerTask(MainActivity.LoadingTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
            // These calls change view visibility, so this runnable must run on the UI thread.
            TextView textView = task.activity.findViewById(R.id.textView2);
            CardView cardView = task.activity.findViewById(R.id.cardView);
            ProgressBar progressBar = task.activity.findViewById(R.id.loading);

            textView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
    }
}
