package unnamed;

import android.view.View;

/** SoftwareKeyboardControllerCompat: the window's decor view, which the insets controllers act on. */
public final class DecorViewController {
    public final View view;

    public DecorViewController(View view) {
        this.view = view;
    }
}
