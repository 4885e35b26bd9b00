package unnamed;

/** How a paragraph's line height is distributed (Compose LineHeightStyle): alignment fraction, trim and mode codes. */
public final class LineHeightStyleData {
    public final float alignment;
    public final int trim;
    public final int mode;

    public LineHeightStyleData(float alignment, int trim, int mode) {
        this.alignment = alignment;
        this.trim = trim;
        this.mode = mode;
    }
}
