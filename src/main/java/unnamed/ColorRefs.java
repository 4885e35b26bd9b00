package unnamed;

/** The app's background colour, under the details screens' gradient scrims. */
public final class ColorRefs {
    public static final long base = ColorValue.pack(0xFF101318);

    private ColorRefs() {
    }
}
