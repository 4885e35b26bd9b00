package unnamed;

/** Where the text sits inside its line height (Compose LineHeightStyle.Alignment), as a fraction from the top. */
public final class LineHeightAlignment {
    public final float value;

    public LineHeightAlignment(float value) {
        this.value = value;
    }
}
