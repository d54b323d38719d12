package app.ui.listeners;

import android.annotation.SuppressLint;

import com.renrerel.m3utester.CheckerActivity;

/**
 * Run on the UI thread when the check ends: refreshes the whole list.
 */
public final class CheckerListRefresher implements Runnable {
    public final CheckerActivity activity;
    public final int kind;

    public CheckerListRefresher(CheckerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
