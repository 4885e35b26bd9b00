package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** API 28: as 26, and the content may extend into the display cutout on the short edges. */
public class Api28Strategy extends Api26Strategy {
    @Override
    public void applyTo(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
    }
}
