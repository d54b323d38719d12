package app.ui.listeners;

import android.view.View;

import com.renrerel.m3utester.CheckerActivity;

/**
 * Run on the UI thread after a stop: refreshes the whole list and ends the check as its normal
 * end does.
 */
public final class CheckerStopFinisher implements Runnable {
    public final CheckerActivity activity;
    public final int kind;

    public CheckerStopFinisher(CheckerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new CheckerListRefresher(activity, kind).run();
        activity.showFinishDialog();
        activity.stopButton.setVisibility(View.GONE);
    }
}
