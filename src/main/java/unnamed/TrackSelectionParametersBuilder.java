/*
 * Mutable copy of a parameters snapshot. Setters edit the copies and return this, so calls can be
 * chained, and build produces a new snapshot without changing the one passed in.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Media3 stand-in for TrackSelectionParameters.Builder (buildUpon). */
public final class TrackSelectionParametersBuilder {
    private final Map<TrackGroup, TrackSelectionOverride> overrides;
    private final Set<Integer> disabled;

    public TrackSelectionParametersBuilder(TrackSelectionParameters parameters) {
        this.overrides = new LinkedHashMap<>(parameters.overrides);
        this.disabled = new HashSet<>(parameters.disabledTrackTypes);
    }

    /** Replaces any override of the same track type. */
    public TrackSelectionParametersBuilder setOverrideForType(TrackSelectionOverride override) {
        // Every override of the same type is removed, even one on a different group, so each type
        // has at most one; Iterator.remove avoids a ConcurrentModificationException.
        Iterator<TrackSelectionOverride> it = overrides.values().iterator();
        while (it.hasNext()) {
            if (it.next().mediaTrackGroup.type == override.mediaTrackGroup.type) it.remove();
        }
        // The entry goes to the end of the insertion order, even for the same group, because it
        // was just removed.
        overrides.put(override.mediaTrackGroup, override);
        return this;
    }

    public TrackSelectionParametersBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
        // Set semantics make a repeated add, or a remove of an absent type, do nothing.
        if (disabled) this.disabled.add(trackType);
        else this.disabled.remove(trackType);
        return this;
    }

    public TrackSelectionParameters build() {
        // The constructor copies both collections, so later builder calls leave the built object
        // unchanged.
        return new TrackSelectionParameters(overrides, disabled);
    }
}
