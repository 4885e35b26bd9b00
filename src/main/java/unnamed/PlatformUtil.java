package unnamed;

import android.os.Build;

/** Util.DEVICE: the device name. */
public final class PlatformUtil {
    public static final String deviceName = Build.DEVICE;

    private PlatformUtil() {
    }
}
