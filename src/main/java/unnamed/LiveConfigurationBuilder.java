package unnamed;

/** Media3 stand-in for MediaItem.LiveConfiguration.Builder; every offset starts unset. */
public final class LiveConfigurationBuilder {
    public long targetOffsetMs = MediaPlayer.TIME_UNSET;
    public long minOffsetMs = MediaPlayer.TIME_UNSET;
    public long maxOffsetMs = MediaPlayer.TIME_UNSET;
}
