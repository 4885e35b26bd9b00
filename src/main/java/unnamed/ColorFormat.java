package unnamed;

/** Statics of Compose's Color: the text of a packed colour. */
public final class ColorFormat {
    private ColorFormat() {
    }

    /** Describes a packed sRGB colour as Compose does, with its components between 0 and 1. */
    public static String toString(long color) {
        int argb = (int) (color >>> 32);
        return "Color(" + ((argb >> 16) & 0xFF) / 255f + ", " + ((argb >> 8) & 0xFF) / 255f + ", "
                + (argb & 0xFF) / 255f + ", " + ((argb >>> 24) & 0xFF) / 255f + ", sRGB IEC61966-2.1)";
    }
}
