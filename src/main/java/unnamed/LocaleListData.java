package unnamed;

import java.util.List;

/** The locales of a text style, in order of preference (Compose LocaleList); items are LocaleData. */
public final class LocaleListData {
    public final List locales;

    public LocaleListData(List locales) {
        this.locales = locales;
    }
}
