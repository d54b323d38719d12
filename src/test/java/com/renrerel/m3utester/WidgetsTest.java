/*
 * Robolectric tests for three pieces of app code. The first checks that ListViewAutoScroller
 * scrolls a list while a finger rests near its bottom edge and stops once the finger is lifted.
 * The second checks that LinearIndicatorView rejects bad animation attributes and reads its
 * direction. The third checks that the parcel creators read what the AppSet classes write, and
 * skip fields they do not know.
 */
package com.renrerel.m3utester;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.parcel.StringIntParcelCreator;
import app.parcel.TwoStringParcelCreator;
import app.progress.LinearIndicatorView;

import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import widget.ListViewAutoScroller;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
  @Test
  public void aListScrollsNearItsBottomEdgeUntilTheFingerIsLifted() {
    // setup() takes the activity through create, start and resume, so it has a window that the
    // list can be attached to.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ListView list = new ListView(activity);
    // A hundred rows are far more than fit on screen, so the list has room to scroll.
    list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(100, "stream")));
    activity.setContentView(list);
    // Runs the pending layout. Without it getHeight() is still 0, and y would be -5, outside the
    // list.
    shadowOf(Looper.getMainLooper()).idle();
    ListViewAutoScroller scroller = new ListViewAutoScroller(list);
    scroller.enabled = true;
    // Five pixels above the bottom edge, which is where the test expects the list to scroll.
    float y = list.getHeight() - 5;
    scroller.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
    // Advances the paused main looper's clock by one second, which runs every scroll step posted
    // within that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(list.getFirstVisiblePosition() > 0);
    scroller.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    // The first idle lets any step still pending after ACTION_UP run out. The position read after
    // it must then stay the same for another second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    int stopped = list.getFirstVisiblePosition();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(scroller.animating);
    assertEquals(stopped, list.getFirstVisiblePosition());
  }

  /**
   * Takes name/value pairs, so an odd count throws on attributes[i + 1]. Each name is looked up as
   * an attr resource in the app package. The app theme is applied so that the view's theme
   * attributes resolve.
   */
  private static LinearIndicatorView indicator(String... attributes) {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_IPTVM3UChecker);
    org.robolectric.android.AttributeSetBuilder set = Robolectric.buildAttributeSet();
    for (int i = 0; i < attributes.length; i += 2) {
      set.addAttribute(context.getResources().getIdentifier(attributes[i], "attr", context.getPackageName()), attributes[i + 1]);
    }
    return new LinearIndicatorView(context, set.build());
  }

  @Test
  public void aLinearIndicatorChecksItsAnimationAndReadsItsDirection() {
    // Only contiguous is set here, so the test relies on the theme's default colours being fewer
    // than three.
    assertEquals("Contiguous indeterminate animation must be used with 3 or more indicator colors.",
        assertThrows(IllegalArgumentException.class, () -> indicator("indeterminateAnimationType", "contiguous")).getMessage());
    assertEquals("Rounded corners are not supported in contiguous indeterminate animation.",
        assertThrows(IllegalArgumentException.class,
            () -> indicator("indeterminateAnimationType", "contiguous", "trackCornerRadius", "4dp")).getMessage());
    assertTrue(indicator("indicatorDirectionLinear", "rightToLeft").isReversed);
    // With no attributes at all, the indicator is not reversed.
    assertFalse(indicator().isReversed);
  }

  @Test
  public void theParcelCreatorsReadWhatAppSetWroteAndSkipUnknownFields() {
    Parcel parcel = Parcel.obtain();
    new zzc("scope", 7).writeToParcel(parcel, 0);
    // Writing leaves the position at the end of the data, so it must be reset to 0 before reading.
    parcel.setDataPosition(0);
    zzc read = (zzc) new StringIntParcelCreator().createFromParcel(parcel);
    assertEquals("scope", read.zzb());
    assertEquals(7, read.zza());

    Parcel pair = Parcel.obtain();
    new zza("first", "second").writeToParcel(pair, 0);
    pair.setDataPosition(0);
    Parcel again = Parcel.obtain();
    ((zza) new TwoStringParcelCreator().createFromParcel(pair)).writeToParcel(again, 0);
    // Writing out what the creator read must give the same bytes, which proves no field was lost,
    // changed or reordered.
    assertArrayEquals(pair.marshall(), again.marshall());

    Parcel extra = Parcel.obtain();
    // This parcel is built by hand: field 9 sits between fields 1 and 2 and is a long. The creator
    // must skip it using its size header and still read field 2 as 3.
    int header = SafeParcelWriter.beginObjectHeader(extra);
    SafeParcelWriter.writeString(extra, 1, "id", false);
    SafeParcelWriter.writeLong(extra, 9, 42L);
    SafeParcelWriter.writeInt(extra, 2, 3);
    SafeParcelWriter.finishObjectHeader(extra, header);
    extra.setDataPosition(0);
    zzc skipped = (zzc) new StringIntParcelCreator().createFromParcel(extra);
    assertEquals("id", skipped.zzb());
    assertEquals(3, skipped.zza());
  }
}
