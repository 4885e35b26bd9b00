package unnamed;

/** Media3 stand-in for Tracks.Group: a track group with per-track support and selection. */
public final class vt3 {
    /** length */
    public final int a;
    /** mediaTrackGroup */
    public final TrackGroup b;
    public final boolean[] supported;
    /** trackSelected */
    public final boolean[] e;

    public vt3(TrackGroup group, boolean[] supported, boolean[] selected) {
        this.a = group.d.length;
        this.b = group;
        this.supported = supported;
        this.e = selected;
    }

    /** isTrackSupported */
    public boolean a(int index) {
        return supported[index];
    }
}
