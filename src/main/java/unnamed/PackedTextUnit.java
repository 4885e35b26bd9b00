package unnamed;

/**
 * A text size or spacing (Compose TextUnit) packed in a long: the unit type in the high 32 bits
 * (see PackedTextUnitType) and the float value's bits in the low 32 bits.
 */
public final class PackedTextUnit {
    /** TextUnit.Unspecified: no type and a NaN value. */
    public static final long unspecified = 0x7FC00000L;

    public final long packed;

    public PackedTextUnit(long packed) {
        this.packed = packed;
    }

    public static boolean same(long a, long b) {
        return a == b;
    }

    public static float rawValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    public static long rawType(long packed) {
        return packed & 0xFF00000000L;
    }
}
