/*
 * Dialog button handler that stores the click time under the ad_warning preference, then shows a
 * rewarded ad through AdManager with the given callback, whichever button index was pressed.
 */
package app.playlist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class WarningDialogListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;
    public final Activity activity;
    public final AdManager.RewardedAds.RewardCallback callback;

    public WarningDialogListener(SharedPreferences preferences, Activity activity, AdManager.RewardedAds.RewardCallback callback) {
        this.preferences = preferences;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The millisecond time is stored as a float and so rounded: between 2^40 and 2^41 ms,
        // adjacent floats are 2^17 = 131072 ms apart. apply() writes in the background.
        preferences.edit().putFloat("ad_warning", System.currentTimeMillis()).apply();
        AdManager.RewardedAds.showRewardedAd(activity, callback);
    }
}
