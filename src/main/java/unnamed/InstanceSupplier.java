package unnamed;

/** Supplier lambda handing a fixed value to ExoPlayer.Builder (kind 2: the load control). */
public final class InstanceSupplier {
    private final Object value;
    private final byte kind;

    public InstanceSupplier(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    public Object get() {
        return value;
    }
}
