package unnamed;

/** Media3 stand-in for MediaItem.ClippingConfiguration.Builder: the whole item by default. */
public final class ClippingConfigurationBuilder {
    public long startPositionMs = 0L;
    public long endPositionMs = Long.MIN_VALUE;
}
