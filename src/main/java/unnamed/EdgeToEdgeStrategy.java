package unnamed;

import android.view.View;
import android.view.Window;

/** How one API level draws the app edge to edge (androidx EdgeToEdgeImpl): bar colours, layout, cutout. */
public abstract class EdgeToEdgeStrategy {
    public abstract void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                               boolean statusBarIsDark, boolean navigationBarIsDark);

    /** Sets the display-cutout mode; below API 28 windows have none, so this base does nothing. */
    public void applyTo(Window window) {
    }

    /** WindowCompat.setDecorFitsSystemWindows(window, false) below API 30. */
    @SuppressWarnings("deprecation")
    static void layoutBehindBars(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Light status/navigation bar icons below API 30 (the flags exist from API 23 and 26). */
    @SuppressWarnings("deprecation")
    static void lightBars(View view, boolean lightStatus, boolean lightNavigation, boolean withNavigation) {
        int flags = view.getSystemUiVisibility();
        flags = lightStatus ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (withNavigation) {
            flags = lightNavigation ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        view.setSystemUiVisibility(flags);
    }
}
