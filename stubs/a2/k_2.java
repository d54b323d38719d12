/* Stand-in for the ExoPlayer media player, which no registry here serves: it reads what a stream answers instead of playing it. */
package a2;

/** The load control. */
public final class k_2 {
    public k_2(p3.k_2 allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs,
               int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds, int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
    }

    public static void j(int value, int otherValue, String name, String otherName) {
        if (value < otherValue) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
