package unnamed;

import android.os.SystemClock;

/** Media3 stand-in for Clock.DEFAULT: the elapsed-realtime clock playback positions advance by. */
public final class PlayerClock {
    public static final PlayerClock DEFAULT = new PlayerClock();

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
