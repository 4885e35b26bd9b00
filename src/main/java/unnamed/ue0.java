package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Media3 stand-in for TrackSelectionParameters.Builder (buildUpon). */
public final class ue0 {
    private final Map<TrackGroup, nt3> overrides;
    private final Set<Integer> disabled;

    public ue0(ve0 parameters) {
        this.overrides = new LinkedHashMap<>(parameters.overrides);
        this.disabled = new HashSet<>(parameters.w);
    }

    /** setOverrideForType: replaces any override of the same track type. */
    public ue0 e(nt3 override) {
        Iterator<nt3> it = overrides.values().iterator();
        while (it.hasNext()) {
            if (it.next().a.c == override.a.c) it.remove();
        }
        overrides.put(override.a, override);
        return this;
    }

    /** setTrackTypeDisabled */
    public ue0 i(int trackType, boolean disabled) {
        if (disabled) this.disabled.add(trackType);
        else this.disabled.remove(trackType);
        return this;
    }

    /** build */
    public ve0 a() {
        return new ve0(overrides, disabled);
    }
}
