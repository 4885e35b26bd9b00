package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Media3 stand-in for MediaItem.DrmConfiguration.Builder: no scheme, no license headers. */
public final class DrmConfigurationBuilder {
    public java.util.UUID scheme;
    public android.net.Uri licenseUri;
    public final Map<String, String> licenseRequestHeaders = new HashMap<>();
}
