package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** The hidden view enableEdgeToEdge leaves in the decor: re-applies the set-up when the configuration (dark mode) changes. */
public final class ControllerView extends View {
    private final EdgeToEdgeController controller;

    public ControllerView(EdgeToEdgeController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controller.run();
    }
}
