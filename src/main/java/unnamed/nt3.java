package unnamed;

import java.util.List;

/** Media3 stand-in for TrackSelectionOverride: play these tracks of this group. */
public final class nt3 {
    public final TrackGroup a;
    public final List<Integer> b;

    public nt3(TrackGroup group, List<Integer> trackIndices) {
        this.a = group;
        this.b = trackIndices;
    }
}
