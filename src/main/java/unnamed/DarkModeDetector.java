package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/** SystemBarStyle's default detectDarkMode (variant 10): true when the configuration is in night mode. */
public final class DarkModeDetector implements Function1<Resources, Boolean> {
    public final byte variant;

    public DarkModeDetector(byte variant) {
        this.variant = variant;
    }

    @Override
    public Boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
