/*
 * Sets up the start screen: it asks the stats server for the known playlist hosts, starts the
 * Mobile Ads SDK and an in-app update check, and after one second lets a timer swap the loading
 * view for the form. The host list is replaced with an empty one on every creation, and the reply
 * decides whether the start button is enabled. Known hosts change what the start click and
 * CheckerActivity do. The back key asks before leaving.
 */
package com.renrerel.m3utester;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.playlist.AdInitListener;
import app.playlist.DismissDialogListener;
import app.playlist.HttpClient;
import app.playlist.PlaylistResponseListener;
import app.playlist.PlaylistStore;
import app.ui.listeners.MainExitDialogListener;
import app.ui.listeners.MainLoadingTimerTask;
import app.ui.listeners.MainSettingsClickListener;
import app.ui.listeners.MainStartClickListener;
import app.ui.listeners.UpdateSuccessListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
  public TextInputLayout urlInputLayout;

  /**
   * Holds the start button, which PlaylistResponseListener enables once the known playlist hosts
   * are read.
   */
  public static class PlaylistCallbackHandler implements PlaylistStore.PlaylistCallback {
    /**
     * Kept so that the response listener can turn the button on for a readable host list and off
     * for any other reply.
     */
    public final Button button;

    public PlaylistCallbackHandler(Button button) {
      this.button = button;
    }
  }

  /**
   * Runs on the timer's thread, so the views change through the UI thread.
   */
  public static class LoadingTimerTask extends TimerTask {
    public final MainActivity activity;

    public LoadingTimerTask(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      activity.runOnUiThread(new MainLoadingTimerTask(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);

    urlInputLayout = findViewById(R.id.url);
    CheckBox detailed = findViewById(R.id.detailed);
    Button start = findViewById(R.id.start);

    // The list must exist before its answer arrives; the start button waits for it.
    PlaylistStore.playlistNames = new ArrayList<>();
    // The server can be changed in settings; the built-in default applies until a stats_server
    // value is saved.
    String server = PreferenceManager.getDefaultSharedPreferences(this).getString("stats_server", "https://stats.example");
    // The request runs asynchronously; PlaylistResponseListener fills playlistNames when the reply
    // arrives.
    new HttpClient.HttpRequest(server + "/list.php", new PlaylistResponseListener(new PlaylistCallbackHandler(start))).execute();

    MobileAds.initialize(this, new AdInitListener(this));

    AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
    appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, appUpdateManager));

    // Runs once after 1000 ms; the Timer's thread only posts the view change back to the UI
    // thread.
    new Timer().schedule(new LoadingTimerTask(this), 1000);

    start.setOnClickListener(new MainStartClickListener(this, detailed));
    findViewById(R.id.settings).setOnClickListener(new MainSettingsClickListener(this));
  }

  @Override
  public void onBackPressed() {
    // The positive button finishes the activity through MainExitDialogListener; the negative one
    // only dismisses the dialog.
    new MaterialAlertDialogBuilder(this, R.style.Theme_IPTVM3UChecker_MaterialDialogAlert)
        .setTitle(R.string.exit_title)
        .setMessage(R.string.exit_message)
        .setPositiveButton(R.string.yes, new MainExitDialogListener(this))
        .setNegativeButton(R.string.no, DismissDialogListener.instance)
        .show();
  }
}
