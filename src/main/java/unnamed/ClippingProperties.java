package unnamed;

/** Media3 stand-in for MediaItem.ClippingProperties; an end of Long.MIN_VALUE means the item's end. */
public final class ClippingProperties {
    public final long startPositionMs;
    public final long endPositionMs;

    public ClippingProperties(ClippingConfigurationBuilder builder) {
        this.startPositionMs = builder.startPositionMs;
        this.endPositionMs = builder.endPositionMs;
    }
}
