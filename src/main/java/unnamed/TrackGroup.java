package unnamed;

/** Media3 stand-in for TrackGroup: tracks of one type (1 audio, 2 video, 3 text) offered together. */
public final class TrackGroup {
    public final String id;
    public final int type;
    public final TrackFormat[] formats;

    public TrackGroup(String id, int type, TrackFormat... formats) {
        this.id = id;
        this.type = type;
        this.formats = formats;
    }
}
