package unnamed;

import android.view.Window;

/** WindowInsetsControllerCompat.Impl35: as Impl30 for the bars used here. */
public class InsetsControllerImpl35 extends InsetsControllerImpl30 {
    public InsetsControllerImpl35(Window window, DecorViewController keyboard) {
        super(window, keyboard);
    }
}
