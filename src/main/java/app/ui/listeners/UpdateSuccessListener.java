/*
 * Handles the result of a Play Core app-update lookup. When the update is allowed, it starts the
 * immediate update flow from the main activity. Request code 10000 identifies the flow's result
 * when it returns to the activity. A failure to send the intent is only printed.
 */
package app.ui.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.renrerel.m3utester.MainActivity;

public final class UpdateSuccessListener implements OnSuccessListener {
    public final MainActivity activity;
    public final AppUpdateManager appUpdateManager;

    public UpdateSuccessListener(MainActivity activity, AppUpdateManager appUpdateManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
    }

    @Override
    public void onSuccess(Object result) {
        // The task result arrives untyped; this cast throws ClassCastException if it is not an
        // AppUpdateInfo.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        // Acts only when an update is available and an immediate update is allowed; any other
        // result does nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 10000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
