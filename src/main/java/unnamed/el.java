package unnamed;

import android.os.Handler;

/** Media3 stand-in for BandwidthMeter's HandlerAndListener: a listener, its thread, released flag. */
public final class el {
    public final Handler a;
    public final AnalyticsCollector b;
    public boolean c;

    public el(Handler handler, AnalyticsCollector listener) {
        this.a = handler;
        this.b = listener;
    }
}
