/*
 * Records each module name once, in registration order, and keeps a comma-separated string in step
 * with the set.
 */
package unnamed;

import java.util.LinkedHashSet;

/** Media3 stand-in for MediaLibraryInfo: registeredModulesString lists the registered modules. */
public final class MediaLibraryInfo {
    private static final LinkedHashSet<String> modules = new LinkedHashSet<>();
    public static String registeredModulesString = "media3.common";

    static {
        modules.add("media3.common");
    }

    private MediaLibraryInfo() {
    }

    public static synchronized void registerModule(String name) {
        // For example, registering "media3.exoplayer" gives "media3.common, media3.exoplayer". A
        // repeated name leaves the string unchanged because add returns false.
        if (modules.add(name)) registeredModulesString = registeredModulesString + ", " + name;
    }
}
