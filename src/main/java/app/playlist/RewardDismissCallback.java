/*
 * When a rewarded ad's full-screen content is dismissed, starts the CheckerLaunchParams intent
 * from its activity. A null owner does nothing, a non-null owner must be CheckerLaunchParams, and
 * a failure to show only reaches the base class.
 */
package app.playlist;

import app.ui.listeners.CheckerLaunchParams;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardDismissCallback extends FullScreenContentCallback {
    public final AdManager.RewardedAds.RewardCallback owner;

    public RewardDismissCallback(AdManager.RewardedAds.RewardCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        if (owner == null) {
            return;
        }

        CheckerLaunchParams params = (CheckerLaunchParams) owner;
        params.activity.startActivity(params.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
