package unnamed;

/** The app's colours (dark theme), packed as ColorValue does. */
public final class Palette {
    public static final long textSecondary = ColorValue.pack(0xFFB3B8C2);
    public static final long surface = ColorValue.pack(0xFF1C2028);
    public static final long accent = ColorValue.pack(0xFF4F8CFF);
    public static final long track = ColorValue.pack(0xFF3A3F4A);
    public static final long error = ColorValue.pack(0xFFFF6B6B);

    private Palette() {
    }
}
