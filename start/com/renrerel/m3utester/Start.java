/*
 * Drives the app end to end. Host.installHttp runs first, and the stats server's URL is saved
 * under "stats_server" before MainActivity is built, so the app reads it when it starts. Then, if
 * a URL was given, the run follows the start button through a possible warning dialog to the
 * intent it fires, and builds CheckerActivity from that intent. It waits for the progress text to
 * show the end string before printing. print and texts flatten the visible views into text lines
 * on standard output.
 */
package com.renrerel.m3utester;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import statsserver.StatsServer;

/**
 * The start command (see README): the host's part only. Starts the app and its launcher under
 * Robolectric with the stats server stand-in on loopback and prints the screen; given -Durl (and
 * -Ddetailed=true) it types the URL, presses start, follows the app to the checker screen and
 * prints it once the check ends.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    Host.installHttp();
    StatsServer stats = new StatsServer(0);
    // commit() writes synchronously, so the value is already stored when the activity is created
    // on the next line.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("stats_server", stats.url()).commit();

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Button start = main.findViewById(R.id.start);
    Host.idleUntil(() -> start.isEnabled() && main.findViewById(R.id.cardView).getVisibility() == View.VISIBLE);
    print("Main screen", main.getWindow().getDecorView());
    System.out.println("Start button enabled: " + start.isEnabled());

    String url = System.getProperty("url", "");
    // Without -Durl the run ends after printing the main screen.
    if (url.isEmpty()) return;
    ((TextInputLayout) main.findViewById(R.id.url)).getEditText().setText(url);
    ((CheckBox) main.findViewById(R.id.detailed)).setChecked(Boolean.getBoolean("detailed"));
    start.performClick();
    Dialog warning = ShadowDialog.getLatestDialog();
    if (warning != null && warning.isShowing()) {
      print("Dialog", warning.getWindow().getDecorView());
      ((AlertDialog) warning).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Host.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
    }
    // This call consumes the intent. Null means the app stayed on the main screen, so that screen
    // is printed again to show what it displays.
    Intent intent = shadowOf(main).getNextStartedActivity();
    if (intent == null) {
      print("Main screen", main.getWindow().getDecorView());
      return;
    }

    // Built from the same intent, so the checker gets the extras that MainActivity put in it.
    CheckerActivity checker = Robolectric.buildActivity(CheckerActivity.class, intent).setup().get();
    String ended = checker.getString(R.string.termined);
    Host.idleUntil(() -> ended.contentEquals(checker.progressCountView.getText()), 3600);
    print("Checker screen", checker.getWindow().getDecorView());
    print("Dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  static void print(String title, View view) {
    List<String> lines = new ArrayList<>();
    texts(view, lines);
    System.out.println("== " + title);
    for (String line : lines) System.out.println(line);
  }

  /**
   * Walks the views depth first, in child order. An invisible view is skipped together with its
   * whole subtree.
   */
  static void texts(View view, List<String> lines) {
    if (view.getVisibility() != View.VISIBLE) return;
    // The hint is printed in brackets. The layout's children are then still walked as a ViewGroup,
    // so the typed text follows it.
    if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) lines.add("[" + ((TextInputLayout) view).getHint() + "]");
    if (view instanceof RecyclerView) {
      RecyclerView list = (RecyclerView) view;
      RecyclerView.Adapter adapter = list.getAdapter();
      // Every adapter item gets its own holder, created and bound here, so rows that are not laid
      // out are printed too. The texts of each row are joined with " | ".
      for (int i = 0; i < adapter.getItemCount(); i++) {
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(row, i);
        List<String> cells = new ArrayList<>();
        texts(row.itemView, cells);
        lines.add("row " + (i + 1) + ": " + String.join(" | ", cells));
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), lines);
    } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      String text = ((TextView) view).getText().toString().replace("\n", " / ");
      // Checkboxes get an [x] or [ ] prefix. Chip extends CheckBox, but it is excluded and printed
      // as plain text.
      lines.add(view instanceof CheckBox && !(view instanceof Chip) ? (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + text : text);
    }
  }
}
