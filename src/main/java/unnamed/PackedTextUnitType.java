package unnamed;

/** The unit of a PackedTextUnit (Compose TextUnitType): 0x1_0000_0000 is Sp, 0x2_0000_0000 is Em, 0 unspecified. */
public final class PackedTextUnitType {
    public final long packed;

    public PackedTextUnitType(long packed) {
        this.packed = packed;
    }

    public static boolean same(long a, long b) {
        return a == b;
    }
}
