/*
 * Checks the URL typed on the main screen and starts CheckerActivity with it and the detailed
 * flag. For a host listed in PlaylistStore.playlistNames, it builds AdManager.userId from the last
 * two path segments; for any other valid URL, userId is reset to null. A detailed check goes
 * through the rewarded-ad flow, with a warning dialog first when the stored warning time is more
 * than twelve hours old. A simple check starts the activity directly.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import app.playlist.AdManager;
import app.playlist.DismissDialogListener;
import app.playlist.PlaylistStore;
import app.playlist.WarningDialogListener;

import com.renrerel.m3utester.CheckerActivity;
import com.renrerel.m3utester.MainActivity;
import com.renrerel.m3utester.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class MainStartClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final CheckBox detailedCheckBox;

    public MainStartClickListener(MainActivity activity, CheckBox detailedCheckBox) {
        this.activity = activity;
        this.detailedCheckBox = detailedCheckBox;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CheckerActivity.class);


        // With no EditText, the check is skipped and the intent is launched without a url extra.
        if (activity.urlInputLayout.getEditText() != null) {
            String url = activity.urlInputLayout.getEditText().getText().toString();

            // The check uses the trimmed text, but the untrimmed text is what goes into the
            // intent.
            if (!url.trim().isEmpty() && url.trim().startsWith("http")) {
                activity.urlInputLayout.setErrorEnabled(false);
                intent.putExtra("url", url);
                intent.putExtra("detailed", detailedCheckBox.isChecked());


                Uri uri = Uri.parse(url);
                String userId = null;
                if (PlaylistStore.playlistNames.contains(uri.getHost())) {
                    String[] parts = url.substring(8).split("/");

                    for (int i = 0; i < parts.length; i++) {
                        System.out.println(i + ": " + parts[i]);
                    }

                    if (parts.length > 3) userId = parts[parts.length - 2] + "/" + parts[parts.length - 1];
                }
                AdManager.userId = userId;
            } else {
                activity.urlInputLayout.setError("Debes ingresar una URL valida");
                activity.urlInputLayout.setErrorEnabled(true);

                return;
            }
        }

        if (detailedCheckBox.isChecked()) {
            CheckerLaunchParams params = new CheckerLaunchParams(activity, intent);

            SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);

            // 3600000 * 12 is twelve hours in milliseconds; with no stored value the default 0
            // makes the dialog show.
            if (preferences.getFloat("ad_warning", 0F) + (3600000 * 12) < System.currentTimeMillis()) {
                new MaterialAlertDialogBuilder(activity, R.style.Theme_IPTVM3UChecker_MaterialDialogAlert)
                        .setTitle(R.string.ad_warning_title)
                        .setMessage(R.string.ad_warning)
                        .setPositiveButton(R.string.ad_warning_positive, new WarningDialogListener(preferences, activity, params))
                        .setNegativeButton(R.string.ad_warning_negative, DismissDialogListener.instance)
                        .setCancelable(false)
                        .show();
            } else {
                AdManager.RewardedAds.showRewardedAd(activity, params);
            }
        } else {
            activity.startActivity(intent);
        }
    }
}
