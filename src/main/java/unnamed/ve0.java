package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Media3 stand-in for TrackSelectionParameters: per-type overrides and disabled track types. */
public final class ve0 {
    public static final ve0 DEFAULT = new ve0(Collections.<TrackGroup, nt3>emptyMap(), Collections.<Integer>emptySet());

    public final Map<TrackGroup, nt3> overrides;
    /** disabledTrackTypes */
    public final Set<Integer> w;

    public ve0(Map<TrackGroup, nt3> overrides, Set<Integer> disabledTrackTypes) {
        this.overrides = Collections.unmodifiableMap(new LinkedHashMap<>(overrides));
        this.w = Collections.unmodifiableSet(new HashSet<>(disabledTrackTypes));
    }

    /** The override for a track type, or null. */
    public nt3 overrideFor(int type) {
        for (nt3 o : overrides.values()) {
            if (o.a.c == type) return o;
        }
        return null;
    }
}
