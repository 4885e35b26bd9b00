package unnamed;

/** Media3 stand-in for MediaItem.ClippingProperties; an end of Long.MIN_VALUE means the item's end. */
public final class n02 {
    public final long startPositionMs;
    public final long endPositionMs;

    public n02(pu0 builder) {
        this.startPositionMs = builder.startPositionMs;
        this.endPositionMs = builder.endPositionMs;
    }
}
