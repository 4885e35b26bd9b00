package unnamed;

/**
 * Media3 stand-in for WakeLockManager and WifiLockManager
 * under the wake mode the app uses (none): it records whether the player wants to stay awake and
 * takes no lock, so no permission is needed.
 */
public final class AwakeLock {
    public boolean stayAwake;

    /** WifiLockManager.setStayAwake */
    public void setWifiLockStayAwake(boolean stayAwake) {
        this.stayAwake = stayAwake;
    }

    /** WakeLockManager.setStayAwake */
    public void setWakeLockStayAwake(boolean stayAwake) {
        this.stayAwake = stayAwake;
    }
}
