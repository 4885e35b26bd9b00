package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * What the player screen is laid out for: a TV (remote control, focus moves) or a touch screen,
 * and the settings it was opened with.
 */
public final class ScreenState {
    public final boolean isTv;
    public final AppPreferences settings;

    public ScreenState(boolean isTv, AppPreferences settings) {
        this.isTv = isTv;
        this.settings = settings;
    }

    public static ScreenState create(Activity activity, AppPreferences settings) {
        UiModeManager uiMode = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        boolean tv = uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        return new ScreenState(tv, settings);
    }
}
