/*
 * Switches whether the window's content is laid out inside the system bars, using the window call
 * on API 30 and later and layout flags before that.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/** WindowCompat. */
public final class WindowCompat {
    private WindowCompat() {
    }

    /** False lets the content draw under the system bars (edge to edge). */
    @SuppressWarnings("deprecation")
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
            return;
        }
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int flags = decor.getSystemUiVisibility();
        // Only the three layout flags are set or cleared; other visibility flags are kept.
        decor.setSystemUiVisibility(decorFitsSystemWindows ? flags & ~layoutFlags : flags | layoutFlags);
    }
}
