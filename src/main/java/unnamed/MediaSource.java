package unnamed;

/**
 * Media3 stand-in for a MediaSource: the item, how to fetch it and how to read it. HLS when the
 * item says application/x-mpegURL, else a single progressive stream.
 */
public final class MediaSource {
    public final PlayerMediaItem mediaItem;
    public final OkHttpDataSourceFactory dataSourceFactory;
    public final DefaultExtractorsFactory extractors;
    public final boolean isHls;

    public MediaSource(PlayerMediaItem mediaItem, OkHttpDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractors) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractors = extractors;
        LocalConfiguration local = mediaItem.localConfiguration;
        this.isHls = local != null && "application/x-mpegURL".equalsIgnoreCase(local.mimeType);
    }
}
