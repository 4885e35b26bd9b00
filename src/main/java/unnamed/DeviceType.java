package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/** Form factor the screens lay out for: phones get one scrolling column, the rest side by side. */
public enum DeviceType {
    PHONE,
    TABLET,
    TV;

    /** TV when the device has a leanback feature or a TV UI mode, tablet from 600dp, else phone. */
    public static DeviceType of(Context context) {
        Configuration config = context.getResources().getConfiguration();
        PackageManager pm = context.getPackageManager();
        if ((config.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
                || pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return TV;
        }
        return config.smallestScreenWidthDp >= 600 ? TABLET : PHONE;
    }
}
