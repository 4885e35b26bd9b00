/*
 * Converts the millisecond buffering settings to microseconds and answers two questions from them:
 * whether loading should go on, checked against the maximum buffer, and whether playback may
 * start, checked against one of two start thresholds chosen by whether the player is rebuffering.
 */
package unnamed;

import java.util.Map;

/**
 * Media3 stand-in for DefaultLoadControl: how much to buffer before playing, after a rebuffer and
 * at most. Durations are kept in microseconds.
 */
public final class DefaultLoadControl {
    public final DefaultAllocator allocator;
    public final long minBufferUs;
    public final long maxBufferUs;
    public final long bufferForPlaybackUs;
    public final long bufferForPlaybackAfterRebufferUs;
    public final boolean prioritizeTimeOverSizeThresholds;
    public final Map<Object, Object> targetBufferBytesByPlayer;

    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int minBufferLocalMs, int maxBufferMs, int maxBufferLocalMs,
               int bufferForPlaybackMs, int bufferForPlaybackLocalMs, int rebufferMs, int rebufferLocalMs,
               boolean prioritizeTimeOverSizeThresholds, Map<Object, Object> targetBufferBytes) {
        this.allocator = allocator;
        // Multiplying by 1000L widens the int to long first, so a value such as 50000 ms becomes
        // 50000000 µs with no int overflow.
        this.minBufferUs = minBufferMs * 1000L;
        this.maxBufferUs = maxBufferMs * 1000L;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        this.bufferForPlaybackAfterRebufferUs = rebufferMs * 1000L;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.targetBufferBytesByPlayer = targetBufferBytes;
    }

    /**
     * Throws with a message naming both values only when value1 is below value2; equal values
     * pass, so (2500, 2500, ...) returns normally.
     */
    public static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        if (value1 < value2) throw new IllegalArgumentException(name1 + " cannot be less than " + name2);
    }

    public boolean shouldContinueLoading(long bufferedDurationUs) {
        // The check is strict: loading stops once exactly maxBufferUs is buffered.
        return bufferedDurationUs < maxBufferUs;
    }

    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        // With bufferForPlaybackMs 2500 and rebufferMs 5000, 3 s buffered starts normal playback
        // (3000000 ≥ 2500000) but not after a rebuffer (3000000 < 5000000).
        return bufferedDurationUs >= (rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs);
    }
}
