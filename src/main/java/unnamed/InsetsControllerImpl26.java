package unnamed;

import android.view.Window;

/** WindowInsetsControllerCompat.Impl26: as Impl20 for the bars used here. */
public class InsetsControllerImpl26 extends InsetsControllerImpl20 {
    public InsetsControllerImpl26(Window window, DecorViewController keyboard) {
        super(window, keyboard);
    }
}
