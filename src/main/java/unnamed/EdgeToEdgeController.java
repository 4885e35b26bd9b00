/*
 * Reads whether each system bar counts as dark from the view's resources, then hands both styles,
 * the activity's window and the view to the edge-to-edge strategy, which sets the bar colours and
 * icon appearance.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** enableEdgeToEdge's set-up: runs the strategy with each bar's style and its dark-mode reading. */
public final class EdgeToEdgeController implements Runnable {
    public final EdgeToEdgeStrategy strategy;
    public final SystemBarStyle statusBarStyle;
    public final SystemBarStyle navigationBarStyle;
    public final Activity activity;
    public final View view;

    public EdgeToEdgeController(EdgeToEdgeStrategy strategy, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
                                Activity activity, View view) {
        this.strategy = strategy;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // Darkness is judged from the view's configuration at the moment run is called, so a later
        // run after a night-mode change uses the new mode.
        boolean statusBarIsDark = statusBarStyle.isDark(view.getResources());
        boolean navigationBarIsDark = navigationBarStyle.isDark(view.getResources());
        strategy.setUp(statusBarStyle, navigationBarStyle, activity.getWindow(), view, statusBarIsDark, navigationBarIsDark);
    }
}
