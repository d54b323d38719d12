/*
 * Runs once Mobile Ads initialization finishes. It requests a portrait app-open ad, which
 * AppOpenAdCallback shows as soon as it loads. It then starts preloading one rewarded ad and one
 * interstitial ad into AdManager's static slots, with no callback, so later show calls can use
 * them without waiting.
 */
package app.playlist;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renrerel.m3utester.R;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final Activity activity;

    public AdInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Activity activity = this.activity;

        AppOpenAd.load(activity, activity.getString(R.string.admob_load),
                new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAdCallback(activity)
        );

        // showAd false stores the loaded ad instead of showing it, and with a null callback its
        // dismissal launches nothing.
        AdManager.RewardedAds.loadRewardedAd(activity, false, null);
        AdManager.InterstitialAds.loadInterstitialAd(activity, false, null);
    }
}
