package unnamed;

/** How the line height is applied (Compose LineHeightStyle.Mode) as its int code. */
public final class LineHeightMode {
    public final int value;

    public LineHeightMode(int value) {
        this.value = value;
    }
}
