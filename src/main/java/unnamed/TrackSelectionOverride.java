package unnamed;

import java.util.List;

/** Media3 stand-in for TrackSelectionOverride: play these tracks of this group. */
public final class TrackSelectionOverride {
    public final TrackGroup mediaTrackGroup;
    public final List<Integer> trackIndices;

    public TrackSelectionOverride(TrackGroup group, List<Integer> trackIndices) {
        this.mediaTrackGroup = group;
        this.trackIndices = trackIndices;
    }
}
