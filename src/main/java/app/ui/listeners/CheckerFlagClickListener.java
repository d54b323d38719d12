/*
 * Turns a view click into a request to stop checking by setting the public stopRequested flag on
 * CheckerActivity; nothing here ever clears the flag.
 */
package app.ui.listeners;

import android.view.View;

import com.renrerel.m3utester.CheckerActivity;

// Sets the stop flag of CheckerActivity when clicked.

public final class CheckerFlagClickListener implements View.OnClickListener {
    public final CheckerActivity activity;

    public CheckerFlagClickListener(CheckerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopRequested = true;
    }
}
