/*
 * Keeps the context's current device id in a listener, seeding it at construction and then letting
 * the platform update it on the main executor.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/** Media3 stand-in for the virtual-device-id listener (API 34+). */
public final class DeviceIdWatcher {
    public final WeakReference<Context> contextReference;
    public final DeviceIdListener listener = new DeviceIdListener();

    public DeviceIdWatcher(Context context) {
        this.contextReference = new WeakReference<>(context);
        // Read before registering, so deviceId holds a value even if no change is ever reported.
        listener.deviceId = context.getDeviceId();
        context.registerDeviceIdChangeListener(context.getMainExecutor(), listener);
    }
}
