package unnamed;

import android.view.View;
import android.view.Window;

/** API 29: transparent bars; the system enforces navigation bar contrast for automatic night mode. */
public class Api29Strategy extends Api28Strategy {
    @Override
    @SuppressWarnings("deprecation")
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        layoutBehindBars(view);
        window.setStatusBarColor(statusBarStyle.getScrimWithEnforcedContrast(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrimWithEnforcedContrast(navigationBarIsDark));
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        lightBars(view, !statusBarIsDark, !navigationBarIsDark, true);
    }
}
