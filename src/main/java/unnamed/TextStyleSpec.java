package unnamed;

/** A text style (TextStyle): font size in sp, font weight and colour (0 = unspecified). */
public final class TextStyleSpec {
    public final float fontSize;
    public final int fontWeight;
    public final long color;

    public TextStyleSpec(float fontSize, int fontWeight, long color) {
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.color = color;
    }

    @Override
    public String toString() {
        return fontSize + "sp/" + fontWeight;
    }
}
