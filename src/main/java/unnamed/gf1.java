package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Media3 stand-in for HttpDataSource.RequestProperties: default headers, read through a snapshot. */
public final class gf1 {
    /** the properties */
    public final HashMap<String, String> k = new HashMap<>();
    /** snapshot, rebuilt on the next read after a change (writers set it to null) */
    public Map<String, String> l;

    public synchronized Map<String, String> snapshot() {
        if (l == null) l = Collections.unmodifiableMap(new HashMap<>(k));
        return l;
    }
}
