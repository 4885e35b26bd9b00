package unnamed;

/** Media3 stand-in for Format, with the fields the app reads (label, language, MIME, channels). */
public final class TrackFormat {
    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final int SELECTION_FLAG_FORCED = 2;

    public final String id;
    /** label */
    public final String b;
    /** language */
    public final String d;
    /** sampleMimeType */
    public final String n;
    /** channelCount, -1 when unknown */
    public final int F;
    public final int selectionFlags;
    /** Playlist of an HLS rendition, null when the track is muxed into the main stream. */
    public final String url;

    public TrackFormat(String id, String label, String language, String sampleMimeType, int channelCount,
                       int selectionFlags, String url) {
        this.id = id;
        this.b = label;
        this.d = language;
        this.n = sampleMimeType;
        this.F = channelCount;
        this.selectionFlags = selectionFlags;
        this.url = url;
    }
}
