/*
 * Once the user earns the reward, starts the intent held by the CheckerLaunchParams callback from
 * its activity. A null callback does nothing, and any other non-null type makes the cast throw.
 */
package app.playlist;

import app.ui.listeners.CheckerLaunchParams;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final  AdManager.RewardedAds.RewardCallback callback;

    public RewardEarnedListener(AdManager.RewardedAds.RewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        if (callback == null) {
            return;
        }

        CheckerLaunchParams params = (CheckerLaunchParams) callback;
        params.activity.startActivity(params.intent);
    }
}
