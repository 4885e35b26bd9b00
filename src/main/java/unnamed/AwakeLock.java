package unnamed;

/**
 * Media3 stand-in for WakeLockManager (setStayAwake is b) and WifiLockManager (setStayAwake is a):
 * the lock is held only while enabled (a wake mode was chosen) and the player asks to stay awake.
 * The app chooses no wake mode, so neither is enabled and no permission is needed.
 */
public final class AwakeLock {
    private final android.content.Context context;
    private final boolean wifi;
    private boolean enabled;
    private boolean stayAwake;
    private Object lock;

    public AwakeLock(android.content.Context context, boolean wifi) {
        this.context = context;
        this.wifi = wifi;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    /** WifiLockManager.setStayAwake */
    public void a(boolean stayAwake) {
        this.stayAwake = stayAwake;
        update();
    }

    /** WakeLockManager.setStayAwake */
    public void b(boolean stayAwake) {
        a(stayAwake);
    }

    private void update() {
        boolean hold = enabled && stayAwake;
        if (hold && lock == null) {
            if (wifi) {
                android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) context.getApplicationContext()
                        .getSystemService(android.content.Context.WIFI_SERVICE);
                android.net.wifi.WifiManager.WifiLock l = wm.createWifiLock(android.net.wifi.WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ExoPlayer:WifiLockManager");
                l.acquire();
                lock = l;
            } else {
                android.os.PowerManager pm = (android.os.PowerManager) context.getSystemService(android.content.Context.POWER_SERVICE);
                android.os.PowerManager.WakeLock l = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
                l.acquire();
                lock = l;
            }
        } else if (!hold && lock != null) {
            if (lock instanceof android.os.PowerManager.WakeLock) ((android.os.PowerManager.WakeLock) lock).release();
            else ((android.net.wifi.WifiManager.WifiLock) lock).release();
            lock = null;
        }
    }
}
