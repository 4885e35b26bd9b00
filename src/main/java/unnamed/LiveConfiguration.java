package unnamed;

/** Media3 stand-in for MediaItem.LiveConfiguration: how far behind the live edge to play. */
public final class LiveConfiguration {
    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;

    public LiveConfiguration(LiveConfigurationBuilder builder) {
        this.targetOffsetMs = builder.targetOffsetMs;
        this.minOffsetMs = builder.minOffsetMs;
        this.maxOffsetMs = builder.maxOffsetMs;
    }
}
