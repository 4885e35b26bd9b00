package unnamed;

/** A colour packed as Compose does for sRGB: the ARGB int in the high 32 bits. */
public final class ColorValue {
    public static final long black = pack(0xFF000000);

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    public static long pack(int argb) {
        return ((long) argb) << 32;
    }

    public static int argb(long color) {
        return (int) (color >>> 32);
    }

    /** Color.copy(alpha): the same colour with the alpha channel replaced. */
    public static long withAlpha(float alpha, long color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return pack((argb(color) & 0x00FFFFFF) | (a << 24));
    }

    @Override
    public String toString() {
        return String.format("#%08X", argb(value));
    }
}
