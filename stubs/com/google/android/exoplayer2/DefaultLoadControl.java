/* Stand-in for the ExoPlayer media player (the served releases lack TracksInfo): it reads what a stream answers instead of playing it. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

/** The load control. */
public final class DefaultLoadControl {
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs,
               int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds, int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
    }

    public static void assertGreaterOrEqual(int value, int otherValue, String name, String otherName) {
        if (value < otherValue) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
