package unnamed;

/** Media3 stand-in for MediaItem (the player's, not the app's MediaItem). */
public final class t02 {
    public final String mediaId;
    public final n02 clipping;
    public final q02 localConfiguration;
    public final p02 liveConfiguration;
    public final MediaMetadata mediaMetadata;
    public final r02 requestMetadata;

    public t02(String mediaId, n02 clipping, q02 localConfiguration, p02 liveConfiguration, MediaMetadata mediaMetadata, r02 requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
