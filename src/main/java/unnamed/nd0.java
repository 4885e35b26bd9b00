package unnamed;

/** Media3 stand-in for DefaultMediaSourceFactory. */
public final class nd0 {
    private final vo2 dataSourceFactory;
    private final hc0 extractors;

    public nd0(vo2 dataSourceFactory, hc0 extractors) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractors = extractors;
    }

    /** createMediaSource */
    public MediaSource c(PlayerMediaItem mediaItem) {
        if (mediaItem.localConfiguration == null) throw new IllegalArgumentException("MediaItem has no URI");
        return new MediaSource(mediaItem, dataSourceFactory, extractors);
    }
}
