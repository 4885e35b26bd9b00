package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Media3 stand-in for DefaultAnalyticsCollector: keeps the player's load and bandwidth history
 * (completed loads as DataRequest, the last bitrate estimate) on the application thread (handler).
 */
public final class AnalyticsCollector {
    public final SystemHandlerWrapper handler;
    public final List<DataRequest> loads = new ArrayList<>();
    public long lastBitrateEstimate = -1;
    public long totalBytesLoaded;
    public boolean released;

    public AnalyticsCollector(SystemHandlerWrapper handler) {
        this.handler = handler;
    }

    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        if (released) return;
        totalBytesLoaded += bytes;
        lastBitrateEstimate = bitrateEstimate;
    }

    public void onLoadCompleted(DataRequest load) {
        if (released) return;
        loads.add(load);
        if (loads.size() > 50) loads.remove(0);
    }

    public void release() {
        released = true;
        loads.clear();
    }
}
