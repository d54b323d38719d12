/*
 * Robolectric tests of the ads around starting a check. A detailed start goes through a warning
 * dialog and the stored rewarded ad unless the warning was seen recently, and a simple check's
 * interstitial shows only once. The last test checks that the zzb request builder keeps what it is
 * given. The tests share AdManager's static ads, which a fresh MainActivity's setup loads, so each
 * test builds its own activity first.
 */
package com.renrerel.m3utester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.playlist.AdManager;
import app.playlist.PlaylistStore;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.search.zzb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  /**
   * Builds MainActivity through its full lifecycle, which also loads the rewarded ad, then fills
   * the form for a detailed check.
   */
  private static MainActivity detailedStart() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.urlInputLayout.getEditText().setText("http://host.example/list.m3u");
    ((CheckBox) activity.findViewById(R.id.detailed)).setChecked(true);
    return activity;
  }

  /**
   * Checks the intent CheckerActivity receives, and that taking the rewarded ad left AdManager's
   * slot null.
   */
  private static void assertDetailedCheckerStarted(MainActivity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(CheckerActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("http://host.example/list.m3u", intent.getStringExtra("url"));
    assertTrue(intent.getBooleanExtra("detailed", false));
    assertNull("the stored rewarded ad is used once", AdManager.RewardedAds.rewardedAd);
  }

  @Test
  public void theFirstDetailedStartWarnsThenLeadsThroughTheRewardedAd() {
    MainActivity activity = detailedStart();
    assertNotNull(AdManager.RewardedAds.rewardedAd);
    // No ad_warning time is stored yet, so the click shows the warning and starts nothing.
    activity.findViewById(R.id.start).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertNull(shadowOf(activity).peekNextStartedActivity());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work the button queued on the main looper before looking for the intent.
    shadowOf(Looper.getMainLooper()).idle();
    assertDetailedCheckerStarted(activity);
    // Accepting stores when the warning was seen, as a float in the activity's private
    // preferences.
    assertNotEquals(0F, activity.getPreferences(Context.MODE_PRIVATE).getFloat("ad_warning", 0F), 0F);
  }

  @Test
  public void withinTwelveHoursTheAdShowsWithoutWarning() {
    MainActivity activity = detailedStart();
    // 3600000 × 11 = 39,600,000 ms, that is 11 hours before now, inside the twelve hours in which
    // the warning isn't repeated.
    activity.getPreferences(Context.MODE_PRIVATE).edit().putFloat("ad_warning", System.currentTimeMillis() - 3600000F * 11).commit();
    activity.findViewById(R.id.start).performClick();
    assertNull(ShadowDialog.getLatestDialog());
    assertDetailedCheckerStarted(activity);
  }

  @Test
  public void theInterstitialOfASimpleCheckIsShownOnceAndCleared() {
    // Setup loads the interstitial into AdManager.InterstitialAds.
    Robolectric.buildActivity(MainActivity.class).setup();
    InterstitialAd ad = AdManager.InterstitialAds.interstitialAd;
    int[] shown = {0};
    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
      @Override
      public void onAdDismissedFullScreenContent() {
        shown[0]++;
      }
    });
    // With the playlist's host known, creating CheckerActivity shows the interstitial, which the
    // dismiss callback counts.
    PlaylistStore.playlistNames.add("known.example");
    ActivityController<CheckerActivity> checker =
        Robolectric.buildActivity(CheckerActivity.class, new Intent().putExtra("url", "http://known.example/list.m3u")).setup();
    assertEquals(1, shown[0]);
    assertNull(AdManager.InterstitialAds.interstitialAd);
    // Putting the ad back makes the final count of 1 prove that a restart doesn't show the ad
    // again, rather than that the slot was empty.
    AdManager.InterstitialAds.interstitialAd = ad;
    checker.pause().stop().restart().start();
    assertEquals(1, shown[0]);
  }

  /**
   * An empty class used only as a key, by its class name, in the builder test below.
   */
  static class Adapter implements MediationAdapter {
  }

  static class Event implements CustomEvent {
  }

  @Test
  public void zzbKeepsTheBundlesAndTheQuery() {
    Bundle adapterExtras = new Bundle();
    Bundle eventExtras = new Bundle();
    NetworkExtras networkExtras = new NetworkExtras() {};
    // Each builder call returns the builder, so after the chain all four values are set.
    zzb builder = new zzb().zzd(Adapter.class, adapterExtras).zzb(Event.class, eventExtras).zzc(networkExtras).zze("iptv");
    assertSame(adapterExtras, builder.a.networkExtrasBundles.getBundle(Adapter.class.getName()));
    // The event's bundle sits one level deeper, inside a bundle stored under CustomEvent's name
    // and keyed by Event's name.
    assertSame(eventExtras, builder.a.networkExtrasBundles.getBundle(CustomEvent.class.getName()).getBundle(Event.class.getName()));
    // assertSame requires the very objects that were passed in, not equal copies.
    assertSame(networkExtras, builder.a.networkExtras.get(networkExtras.getClass()));
    assertEquals("iptv", builder.b);
  }
}
