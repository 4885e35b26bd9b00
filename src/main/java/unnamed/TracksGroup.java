package unnamed;

/** Media3 stand-in for Tracks.Group: a track group with per-track support and selection. */
public final class TracksGroup {
    public final int length;
    public final TrackGroup mediaTrackGroup;
    public final boolean[] supported;
    public final boolean[] trackSelected;

    public TracksGroup(TrackGroup group, boolean[] supported, boolean[] selected) {
        this.length = group.formats.length;
        this.mediaTrackGroup = group;
        this.supported = supported;
        this.trackSelected = selected;
    }

    public boolean isTrackSupported(int index) {
        return supported[index];
    }
}
