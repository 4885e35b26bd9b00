package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/** Media3 stand-in for the virtual-device-id listener (API 34+): k the context, l the listener. */
public final class DeviceIdWatcher {
    public final WeakReference<Context> k;
    public final DeviceIdListener l = new DeviceIdListener();

    public DeviceIdWatcher(Context context) {
        this.k = new WeakReference<>(context);
        l.deviceId = context.getDeviceId();
        context.registerDeviceIdChangeListener(context.getMainExecutor(), l);
    }
}
