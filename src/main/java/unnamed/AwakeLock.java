package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

/**
 * Media3 stand-in for WakeLockManager (setStayAwake is b) and WifiLockManager (setStayAwake is a):
 * the lock is held only while enabled (a wake mode was chosen) and the player asks to stay awake.
 * The app chooses no wake mode, so neither is enabled and no permission is needed.
 */
public final class AwakeLock {
    private final Context context;
    private final boolean wifi;
    private boolean enabled;
    private boolean stayAwake;
    private Object lock;

    public AwakeLock(Context context, boolean wifi) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wifi = wifi;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        a(stayAwake);
    }

    /** WifiLockManager.setStayAwake */
    public void a(boolean stayAwake) {
        this.stayAwake = stayAwake;
        boolean hold = enabled && stayAwake;
        if (hold && lock == null) {
            lock = wifi ? ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                    .createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ExoPlayer:WifiLockManager")
                    : ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
            if (wifi) ((WifiManager.WifiLock) lock).acquire();
            else ((PowerManager.WakeLock) lock).acquire();
        } else if (!hold && lock != null) {
            if (wifi) ((WifiManager.WifiLock) lock).release();
            else ((PowerManager.WakeLock) lock).release();
            lock = null;
        }
    }

    /** WakeLockManager.setStayAwake */
    public void b(boolean stayAwake) {
        a(stayAwake);
    }
}
