package z2;

import android.view.View;

import com.renrerel.m3utester.CheckerActivity;

/**
 * Run on the UI thread after a stop: refreshes the whole list and ends the check as its normal
 * end does.
 */
public final class z_2 implements Runnable {
    public final CheckerActivity activity;
    public final int kind;

    public z_2(CheckerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new a0_2(activity, kind).run();
        activity.showFinishDialog();
        activity.stopButton.setVisibility(View.GONE);
    }
}
