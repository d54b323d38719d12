package app.ui.listeners;

import a6.c_2;

import android.content.IntentSender;

import com.renrerel.m3utester.MainActivity;

public final class UpdateSuccessListener implements j6.b_2 {
    public final MainActivity activity;
    public final a6.b_2 appUpdateManager;

    public UpdateSuccessListener(MainActivity activity, a6.b_2 appUpdateManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
    }

    @Override
    public void onSuccess(Object result) {
        a6.a_2 appUpdateInfo = (a6.a_2) result;
        // Acts only when field a equals 2 and the info returns non-null for c_2.c(1); any other
        // result does nothing.
        if (appUpdateInfo.a == 2 && appUpdateInfo.a(c_2.c(1)) != null) {
            try {
                appUpdateManager.b(
                        appUpdateInfo, 1, activity, 10000);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only printed; the app continues without updating.
                e.printStackTrace();
            }
        }
    }
}
