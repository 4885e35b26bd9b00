package unnamed;

import android.os.Handler;

/** Media3 stand-in for BandwidthMeter's HandlerAndListener: a listener, its thread, released flag. */
public final class HandlerAndListener {
    public final Handler handler;
    public final AnalyticsCollector listener;
    public boolean released;

    public HandlerAndListener(Handler handler, AnalyticsCollector listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
