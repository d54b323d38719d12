/*
 * Shows the preferences XML as the activity's whole content. A value saved here, such as
 * user_agent, takes effect the next time a screen reads it, for example on the checker's next
 * playlist request.
 */
package com.renrerel.m3utester;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

/**
 * The settings that CheckerActivity and MainActivity read, kept as strings in the default
 * SharedPreferences.
 */
public class SettingsActivity extends AppCompatActivity {

  public static class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      setPreferencesFromResource(R.xml.preferences, rootKey);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // replace rather than add, so a recreated activity swaps the restored fragment instead of
    // stacking a second one.
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
  }
}
