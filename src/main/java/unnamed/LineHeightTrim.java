package unnamed;

/** Which ends of a line height are trimmed (Compose LineHeightStyle.Trim) as its int code. */
public final class LineHeightTrim {
    public final int value;

    public LineHeightTrim(int value) {
        this.value = value;
    }
}
