/*
 * Keeps at most one preloaded interstitial ad and one preloaded rewarded ad in static fields, and
 * loads replacements on demand. Each load call either shows the ad as soon as it arrives (showAd
 * true) or stores it for later (showAd false). showRewardedAd uses the stored rewarded ad once and
 * then clears the slot; when the slot is empty it loads an ad and shows it on arrival. Rewarded-ad
 * callbacks go to RewardDismissCallback and RewardEarnedListener, which cast them to
 * CheckerLaunchParams, so a callback passed here must be that type or null.
 */
package app.playlist;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.renrerel.m3utester.R;

public class AdManager {

    /**
     * When set, this is attached as the server-side verification user id before each rewarded
     * show; when null, no verification options are set.
     */
    public static String userId;

    public static Object bannerAd;

    public static class InterstitialAds {
        public static InterstitialAd interstitialAd;

        public interface InterstitialCallback {
            void onAdFailed();
            void onAdReady();
        }

        /**
         * A later load with showAd false replaces any interstitial already stored.
         */
        public static void loadInterstitialAd(Activity activity, boolean showAd, InterstitialCallback callback) {

            InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial),
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            // A shown interstitial is not stored, so the slot keeps whatever it
                            // held before.
                            if (showAd) {
                                interstitialAd.show(activity);
                            } else {
                                InterstitialAds.interstitialAd = interstitialAd;
                            }

                            // onAdReady fires in both branches, after showing or after storing.
                            if (callback != null) {
                                callback.onAdReady();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            if (callback != null) {
                                callback.onAdFailed();
                            }

                        }
                    }
            );
        }
    }

    public static class RewardedAds {
        public static RewardedAd rewardedAd;

        /**
         * Marker type with no methods; the listeners that receive it cast it to
         * CheckerLaunchParams.
         */
        public interface RewardCallback {}

        public static void loadRewardedAd(Activity activity, boolean showAd, RewardCallback callback) {
            // There is no load-failure override, so a failed load leaves rewardedAd as it was and
            // never calls the callback.
            RewardedAd.load(
                    activity,
                    activity.getString(R.string.admob_rewarded),
                    new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            super.onAdLoaded(rewardedAd);

                            // The dismiss callback is bound here at load time, so a stored ad
                            // keeps the callback of the load that fetched it, not the one later
                            // passed to showRewardedAd.
                            rewardedAd.setFullScreenContentCallback(new RewardDismissCallback(callback));

                            if (showAd) {
                                if (userId != null) {
                                    rewardedAd.setServerSideVerificationOptions(new  ServerSideVerificationOptions.Builder().setUserId(userId).build());
                                }

                                rewardedAd.show(
                                        activity,
                                        new RewardEarnedListener(callback)
                                );
                            }
                            else {
                                RewardedAds.rewardedAd = rewardedAd;
                            }
                        }
                    }
            );
        }


        public static void showRewardedAd(Activity activity, RewardCallback callback) {

            // With an empty slot the ad is fetched and shown on arrival, so the show waits for the
            // load to finish.
            if (rewardedAd == null) {
                loadRewardedAd(activity, true, callback);
            }
            else {

                // Returns before showing and leaves the stored ad in place for a later call.
                if (activity.isFinishing()) {
                    return;
                }

                if (userId != null) {
                    rewardedAd.setServerSideVerificationOptions(new  ServerSideVerificationOptions.Builder().setUserId(userId).build());
                }

                rewardedAd.show(activity, new RewardEarnedListener(callback));
                // The slot is cleared because a rewarded ad is shown once; the next call loads a
                // fresh one.
                rewardedAd = null;
            }
        }
    }
}
