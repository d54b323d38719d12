/*
 * Closes the main activity when a dialog button wired to this listener is pressed; the dialog and
 * the button index are ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.renrerel.m3utester.MainActivity;

public final class MainExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
