/*
 * Hides the system bars and sets how a swipe brings them back, both through the decor view's
 * system UI visibility flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** WindowInsetsControllerCompat.Impl20: system bars through the decor view's system UI flags. */
public class InsetsControllerImpl20 extends InsetsControllerImpl {
    protected final Window window;
    protected final DecorViewController keyboard;

    public InsetsControllerImpl20(Window window, DecorViewController keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void hideSystemBars() {
        View decor = window.getDecorView();
        // The flags are ORed into the current visibility, so any flags already set stay in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void showTransientBarsBySwipe() {
        View decor = window.getDecorView();
        // IMMERSIVE is cleared before IMMERSIVE_STICKY is added, so of these two flags only the
        // sticky one remains set.
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE)
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
