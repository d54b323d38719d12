/*
 * Handles the result of an app-open ad load. A loaded ad is shown at once over the activity given
 * at construction, and a failed load only reaches the base class, so nothing is shown or retried.
 */
package app.playlist;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Activity activity;

    public AppOpenAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAdManager) {
        super.onAdLoaded(appOpenAdManager);
        appOpenAdManager.show(activity);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
