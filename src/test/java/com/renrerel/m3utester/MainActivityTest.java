package com.renrerel.m3utester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void appStartsTheLauncherAndShowsItsScreen() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    MainActivity activity;
    try {
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("onActivityResumed: class com.renrerel.m3utester.MainActivity"));
    assertFalse(activity.findViewById(R.id.start).isEnabled());
    Host.idleUntil(() -> activity.findViewById(R.id.cardView).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
  }
}
