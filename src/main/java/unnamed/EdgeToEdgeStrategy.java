package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * How the API level it was made for draws the app edge to edge (androidx EdgeToEdgeApi23..35): the
 * window is laid out behind the system bars, the bars get their style's scrim (transparent from 29,
 * where the system keeps the contrast) and light or dark icons; from 28 the content may use the cutout.
 */
public abstract class EdgeToEdgeStrategy {
    public final int level;

    protected EdgeToEdgeStrategy(int level) {
        this.level = level;
    }

    @SuppressWarnings("deprecation")
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        if (level >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (level >= 29) {
            window.setStatusBarColor(statusBarStyle.getScrimWithEnforcedContrast(statusBarIsDark));
            window.setNavigationBarColor(navigationBarStyle.getScrimWithEnforcedContrast(navigationBarIsDark));
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(true);
        } else {
            window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
            window.setNavigationBarColor(level >= 26 ? navigationBarStyle.getScrim(navigationBarIsDark) : navigationBarStyle.darkScrim);
        }
        boolean lightNavigation = level >= 26 && !navigationBarIsDark;
        if (level >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                int lightNav = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
                controller.setSystemBarsAppearance((statusBarIsDark ? 0 : light) | (lightNavigation ? lightNav : 0), light | lightNav);
            }
            return;
        }
        int flags = view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags |= statusBarIsDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (level >= 26) {
            flags = (flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) | (lightNavigation ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0);
        }
        view.setSystemUiVisibility(flags);
    }

    /** Lets the content use the display cutout: the short edges on 28-29, always from 30; nothing below 28. */
    public void applyTo(Window window) {
        if (level >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = level >= 30 ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }
}
