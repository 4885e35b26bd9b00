package unnamed;

import android.content.res.Resources;
import android.graphics.Color;

/** androidx SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode): scrims following dark mode. */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final DarkModeDetector detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, DarkModeDetector detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public boolean isDark(Resources resources) {
        return detectDarkMode.invoke(resources);
    }

    public int getScrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }

    /** With automatic night mode the system enforces contrast, so the bar itself stays transparent. */
    public int getScrimWithEnforcedContrast(boolean isDark) {
        return Color.TRANSPARENT;
    }
}
