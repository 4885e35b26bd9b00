package unnamed;

/** Media3 stand-in for MediaItem.LiveConfiguration.Builder; -9223372036854775807 is "unset". */
public final class LiveConfigurationBuilder {
    public long targetOffsetMs = -9223372036854775807L;
    public long minOffsetMs = -9223372036854775807L;
    public long maxOffsetMs = -9223372036854775807L;
}
