package unnamed;

import android.view.View;
import android.view.Window;

/** Edge to edge below API 26 (EdgeToEdgeApi23): status bar scrim and light icons; the navigation bar stays dark. */
public class LegacyStrategy extends EdgeToEdgeStrategy {
    @Override
    @SuppressWarnings("deprecation")
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        layoutBehindBars(view);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        lightBars(view, !statusBarIsDark, false, false);
    }
}
