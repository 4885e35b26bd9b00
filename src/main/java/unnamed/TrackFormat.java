package unnamed;

/** Media3 stand-in for Format, with the fields the app reads (label, language, MIME, channels). */
public final class TrackFormat {
    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final int SELECTION_FLAG_FORCED = 2;

    public final String id;
    public final String label;
    public final String language;
    public final String sampleMimeType;
    /** -1 when unknown */
    public final int channelCount;
    public final int selectionFlags;
    /** Playlist of an HLS rendition, null when the track is muxed into the main stream. */
    public final String url;

    public TrackFormat(String id, String label, String language, String sampleMimeType, int channelCount,
                       int selectionFlags, String url) {
        this.id = id;
        this.label = label;
        this.language = language;
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
        this.selectionFlags = selectionFlags;
        this.url = url;
    }
}
