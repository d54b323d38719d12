/*
 * Opens SettingsActivity on a click, using the main activity as the launch context; the clicked
 * view is ignored and no result is expected back.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.renrerel.m3utester.MainActivity;
import com.renrerel.m3utester.SettingsActivity;

public final class MainSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
