package unnamed;

/** Path defaults: the default fill type (PathFillType.NonZero = 0). */
public final class PathDefaults {
    public static final int fillType = 0;

    private PathDefaults() {
    }
}
