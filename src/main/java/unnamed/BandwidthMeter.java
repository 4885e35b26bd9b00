package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Media3 stand-in for DefaultBandwidthMeter: estimates the network bitrate from the transfers the
 * player's loads report, and tells its listeners each sample on their own thread.
 */
public final class BandwidthMeter {
    public static final long INITIAL_ESTIMATE = 1_000_000L;

    public static final class EventDispatcher {
        public final CopyOnWriteArrayList<HandlerAndListener> listeners = new CopyOnWriteArrayList<>();
    }

    public final EventDispatcher eventDispatcher = new EventDispatcher();
    private long bitrateEstimate = INITIAL_ESTIMATE;

    public void addListener(android.os.Handler handler, AnalyticsCollector listener) {
        eventDispatcher.listeners.add(new HandlerAndListener(handler, listener));
    }

    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    /** A load moved bytes in elapsedMs; the estimate moves halfway to the new sample. */
    public void onTransfer(final long bytes, final long elapsedMs) {
        if (elapsedMs <= 0 || bytes <= 0) return;
        final long sample = bytes * 8000L / elapsedMs;
        final long estimate;
        synchronized (this) {
            bitrateEstimate = (bitrateEstimate + sample) / 2;
            estimate = bitrateEstimate;
        }
        for (final HandlerAndListener entry : eventDispatcher.listeners) {
            if (entry.released) continue;
            entry.handler.post(() -> {
                if (!entry.released) entry.listener.onBandwidthSample((int) elapsedMs, bytes, estimate);
            });
        }
    }
}
