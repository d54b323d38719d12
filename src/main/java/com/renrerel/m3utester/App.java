/*
 * Registers the application as its own activity lifecycle observer and prints a line naming the
 * activity class when any activity starts, resumes, pauses or is destroyed; the created, stopped
 * and save-state callbacks do nothing.
 */
package com.renrerel.m3utester;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class App extends Application implements Application.ActivityLifecycleCallbacks  {

  @Override
  public void onCreate() {
    super.onCreate();

    // Registering in onCreate, before any activity exists, means the first activity's events are
    // reported too.
    registerActivityLifecycleCallbacks(this);
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    System.out.println("onActivityDestroyed: "+activity.getClass());
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
    System.out.println("onActivityPaused: "+activity.getClass());
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    System.out.println("onActivityResumed: "+activity.getClass());
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    System.out.println("onActivityStarted: "+activity.getClass());
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
  }
}
