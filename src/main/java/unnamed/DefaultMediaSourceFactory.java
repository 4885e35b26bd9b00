/*
 * Builds a MediaSource for a media item, giving every source the same data source factory and
 * extractors factory so each one opens and sniffs its stream the same way.
 */
package unnamed;

/** Media3 stand-in for DefaultMediaSourceFactory. */
public final class DefaultMediaSourceFactory {
    private final OkHttpDataSourceFactory dataSourceFactory;
    private final DefaultExtractorsFactory extractors;

    public DefaultMediaSourceFactory(OkHttpDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractors) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractors = extractors;
    }

    public MediaSource createMediaSource(PlayerMediaItem mediaItem) {
        // An item without a local configuration has no URI to open, so it is refused before any
        // source is built.
        if (mediaItem.localConfiguration == null) throw new IllegalArgumentException("MediaItem has no URI");
        return new MediaSource(mediaItem, dataSourceFactory, extractors);
    }
}
