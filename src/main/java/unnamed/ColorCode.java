package unnamed;

/**
 * A colour as Compose packs it in a long (Color.value): an sRGB colour holds its ARGB int in the
 * high 32 bits and colour space 0 in the low bits.
 */
public final class ColorCode {
    /** Color.Unspecified. */
    public static final long UNSPECIFIED = 16L;

    public final long value;

    public ColorCode(long value) {
        this.value = value;
    }

    /** The colour itself (a text foreground's colour). */
    public long color() {
        return value;
    }

    /** Packs an ARGB colour (its low 32 bits) as an sRGB Compose colour. */
    public static long fromArgb(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
