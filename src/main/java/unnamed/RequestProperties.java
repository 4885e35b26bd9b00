package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Media3 stand-in for HttpDataSource.RequestProperties: default headers, read through a snapshot. */
public final class RequestProperties {
    public final HashMap<String, String> requestProperties = new HashMap<>();
    /** snapshot, rebuilt on the next read after a change (writers set it to null) */
    public Map<String, String> requestPropertiesSnapshot;

    public synchronized Map<String, String> snapshot() {
        if (requestPropertiesSnapshot == null) requestPropertiesSnapshot = Collections.unmodifiableMap(new HashMap<>(requestProperties));
        return requestPropertiesSnapshot;
    }
}
