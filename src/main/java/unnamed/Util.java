/*
 * Device, model, manufacturer and SDK level joined by commas, computed once at class load.
 */
package unnamed;

import android.os.Build;

/** Media3 stand-in for Util.DEVICE_DEBUG_INFO. */
public final class Util {
    public static final String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Util() {
    }
}
