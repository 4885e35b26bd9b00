package unnamed;

/** A 2-D offset (Compose Offset) packed in a long: x's float bits high, y's low; 0x7FC000007FC00000 is unspecified. */
public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }

    public static boolean same(long a, long b) {
        return a == b;
    }
}
