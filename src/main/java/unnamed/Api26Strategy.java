package unnamed;

import android.view.View;
import android.view.Window;

/** Edge to edge on API 26-27: both bars get their style's scrim and light icons. */
public class Api26Strategy extends LegacyStrategy {
    @Override
    @SuppressWarnings("deprecation")
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        layoutBehindBars(view);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarIsDark));
        lightBars(view, !statusBarIsDark, !navigationBarIsDark, true);
    }
}
