package unnamed;

import android.os.Handler;

/** Media3 stand-in for BandwidthMeter's HandlerAndListener: a listener, its thread, released flag. */
public final class HandlerAndListener {
    public final Handler a;
    public final AnalyticsCollector b;
    public boolean c;

    public HandlerAndListener(Handler handler, AnalyticsCollector listener) {
        this.a = handler;
        this.b = listener;
    }
}
