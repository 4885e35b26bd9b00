/*
 * Groups one playable item's id with its clipping, local, live, metadata and request settings.
 * Every field is final and set once, so changing an item means building a new one.
 */
package unnamed;

/** Media3 stand-in for MediaItem (the player's, not the app's MediaItem). */
public final class PlayerMediaItem {
    public final String mediaId;
    public final ClippingProperties clipping;
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;
    public final RequestMetadata requestMetadata;

    /**
     * Stores each argument reference as given, with no null checks.
     */
    public PlayerMediaItem(String mediaId, ClippingProperties clipping, LocalConfiguration localConfiguration, LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
