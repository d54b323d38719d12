/*
 * Robolectric tests of the start screen and of how its inputs reach CheckerActivity: the loading
 * view, URL checks, the intent and user id for a known host, the host list that turns start on and
 * off, the update flow, the exit dialog, and a user agent set in settings. MainActivity's onCreate
 * replaces PlaylistStore.playlistNames, so a host added after start() is the only known one.
 */
package com.renrerel.m3utester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceManager;

import app.playlist.AdManager;
import app.playlist.HttpClient;
import app.playlist.PlaylistResponseListener;
import app.playlist.PlaylistStore;
import app.ui.listeners.UpdateSuccessListener;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void appStartsTheLauncherAndTheFormReplacesTheLoadingView() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // stdout is captured during setup because the lifecycle callbacks print there; the finally
    // block restores it even if setup throws.
    System.setOut(new PrintStream(printed, true));
    MainActivity activity;
    try {
      activity = start();
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("onActivityResumed: class com.renrerel.m3utester.MainActivity"));
    // Right after setup the host list hasn't arrived, so start is still disabled.
    assertFalse(activity.findViewById(R.id.start).isEnabled());
    // The one-second timer reveals the form; idleUntil advances the looper in real time until it
    // has run.
    Host.idleUntil(() -> activity.findViewById(R.id.cardView).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.textView2).getVisibility());
  }

  @Test
  public void anEmptyOrNonHttpUrlShowsTheErrorAndStartsNothing() {
    MainActivity activity = start();
    // A blank string and a non-http scheme are both rejected with the same error.
    for (String url : new String[]{"  ", "ftp://host.example/list.m3u"}) {
      activity.urlInputLayout.getEditText().setText(url);
      activity.findViewById(R.id.start).performClick();
      assertEquals("Debes ingresar una URL valida", activity.urlInputLayout.getError().toString());
      assertNull(shadowOf(activity).getNextStartedActivity());
    }
  }

  @Test
  public void aSimpleStartOpensTheCheckerAndAKnownHostSetsTheUserId() {
    MainActivity activity = start();
    // onCreate left playlistNames empty, so this host is the only known one.
    PlaylistStore.playlistNames.add("known.example");
    activity.urlInputLayout.getEditText().setText("http://known.example/get/user/pass");
    activity.findViewById(R.id.start).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(CheckerActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("http://known.example/get/user/pass", intent.getStringExtra("url"));
    assertFalse(intent.getBooleanExtra("detailed", true));
    // For this known-host URL, the start click takes the ad user id user/pass from the path.
    assertEquals("user/pass", AdManager.userId);
  }

  @Test
  public void theKnownHostsListEnablesStartAndAnotherBodyDisablesIt() throws Exception {
    Host.installHttp();
    // The stats server answers a JSON array with one host, and MainActivity finds the server
    // through the stats_server preference.
    String stats = Host.serve("/list.php", "200 application/json [\"known.example\"]");
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("stats_server", stats).commit();
    MainActivity activity = start();
    Button button = activity.findViewById(R.id.start);
    Host.idleUntil(button::isEnabled);
    assertTrue(PlaylistStore.playlistNames.contains("known.example"));
    // The listener is called directly with a built response; a body that isn't the expected list
    // turns the button back off.
    new PlaylistResponseListener(new MainActivity.PlaylistCallbackHandler(button))
        .onResponse(new HttpClient.HttpRequest.HttpResponse(200, null, "<html></html>"));
    assertFalse(button.isEnabled());
  }

  @Test
  public void theImmediateUpdateFlowStartsWhenAnUpdateIsAvailable() {
    MainActivity activity = start();
    FakeAppUpdateManager manager = new FakeAppUpdateManager(activity);
    // The fake reports an update with version code 2, and the listener answers it by starting the
    // immediate flow.
    manager.setUpdateAvailable(2);
    manager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(activity, manager));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(manager.isImmediateFlowVisible());
  }

  @Test
  public void theExitDialogsPositiveButtonFinishes() {
    MainActivity activity = start();
    activity.onBackPressed();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Running the main looper delivers the click, after which the activity is finishing.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aUserAgentSetInTheSettingsReachesThePlaylistRequest() throws Exception {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    // The fragment sits in android.R.id.content; setting user_agent through its preference saves
    // the value as the screen would.
    SettingsActivity.SettingsFragment fragment =
        (SettingsActivity.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    ((EditTextPreference) fragment.findPreference("user_agent")).setText("Tester/1.0");
    Host.installHttp();
    // Cleared first, so the wait below ends only on the checker's own request.
    Host.userAgent = null;
    String base = Host.serve("/list.m3u", "200 audio/x-mpegurl #EXTM3U");
    // An empty host list makes the served host unknown, so CheckerActivity requests the playlist.
    PlaylistStore.playlistNames = new java.util.ArrayList<>();
    Robolectric.buildActivity(CheckerActivity.class, new Intent().putExtra("url", base + "/list.m3u")).setup();
    Host.idleUntil(() -> Host.userAgent != null);
    assertEquals("Tester/1.0", Host.userAgent);
  }
}
