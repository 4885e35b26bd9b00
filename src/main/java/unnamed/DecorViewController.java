package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** SoftwareKeyboardControllerCompat: shows and hides the soft keyboard for the window's decor view. */
public final class DecorViewController {
    public final View view;

    public DecorViewController(View view) {
        this.view = view;
    }

    public void hide() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
