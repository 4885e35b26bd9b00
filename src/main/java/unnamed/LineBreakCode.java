package unnamed;

/** A paragraph's line-break strategy (Compose LineBreak) as its packed int. */
public final class LineBreakCode {
    public final int value;

    public LineBreakCode(int value) {
        this.value = value;
    }
}
