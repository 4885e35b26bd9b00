package unnamed;

import android.app.Activity;

/** Static holder: the player screen's state from the activity and its settings. */
public final class DispatcherHolder {
    private DispatcherHolder() {
    }

    public static ScreenState create(Activity activity, AppPreferences settings) {
        return ScreenState.create(activity, settings);
    }
}
