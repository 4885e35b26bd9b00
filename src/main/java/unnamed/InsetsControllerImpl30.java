/*
 * Hides the system bars and sets how a swipe shows them, both through the window's platform
 * WindowInsetsController.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** WindowInsetsControllerCompat.Impl30: the platform WindowInsetsController. */
public class InsetsControllerImpl30 extends InsetsControllerImpl {
    protected final Window window;
    protected final DecorViewController keyboard;

    public InsetsControllerImpl30(Window window, DecorViewController keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    public void hideSystemBars() {
        WindowInsetsController controller = window.getInsetsController();
        // When the window gives no controller, the call does nothing and the bars stay as they
        // are.
        if (controller != null) controller.hide(WindowInsets.Type.systemBars());
    }

    @Override
    public void showTransientBarsBySwipe() {
        WindowInsetsController controller = window.getInsetsController();
        // This only sets the swipe behaviour. Hiding the bars is done by hideSystemBars, so hidden
        // bars that a swipe can reveal need both calls.
        if (controller != null) controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
