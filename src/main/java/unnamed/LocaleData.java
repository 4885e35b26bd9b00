package unnamed;

import java.util.Locale;

/** One locale of a text style (Compose Locale). */
public final class LocaleData {
    public final Locale locale;

    public LocaleData(Locale locale) {
        this.locale = locale;
    }
}
