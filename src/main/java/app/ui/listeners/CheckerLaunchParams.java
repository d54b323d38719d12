/*
 * Bundles the main activity with the prepared checker Intent, so both reach the rewarded-ad flow
 * as one RewardCallback object.
 */
package app.ui.listeners;

import android.content.Intent;

import app.playlist.AdManager;

import com.renrerel.m3utester.MainActivity;

public class CheckerLaunchParams implements AdManager.RewardedAds.RewardCallback {
       public final MainActivity activity;
       public final Intent intent;

       public CheckerLaunchParams(MainActivity activity, Intent intent) {
           this.activity = activity;
           this.intent = intent;
       }
   }
