/*
 * Holds an immutable snapshot of track overrides, keyed by group, and of disabled track types;
 * TrackSelectionParametersBuilder copies a snapshot, edits it and builds a new one.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Media3 stand-in for TrackSelectionParameters: per-type overrides and disabled track types. */
public final class TrackSelectionParameters {
    public static final TrackSelectionParameters DEFAULT = new TrackSelectionParameters(Collections.<TrackGroup, TrackSelectionOverride>emptyMap(), Collections.<Integer>emptySet());

    public final Map<TrackGroup, TrackSelectionOverride> overrides;
    public final Set<Integer> disabledTrackTypes;

    public TrackSelectionParameters(Map<TrackGroup, TrackSelectionOverride> overrides, Set<Integer> disabledTrackTypes) {
        // Copying into a LinkedHashMap keeps the caller's later changes out and fixes the
        // iteration order that overrideFor scans.
        this.overrides = Collections.unmodifiableMap(new LinkedHashMap<>(overrides));
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(disabledTrackTypes));
    }

    /** The override for a track type, or null. */
    public TrackSelectionOverride overrideFor(int type) {
        // Linear scan that returns the first override whose group has the type; the builder keeps
        // at most one per type.
        for (TrackSelectionOverride o : overrides.values()) {
            if (o.mediaTrackGroup.type == type) return o;
        }
        return null;
    }
}
