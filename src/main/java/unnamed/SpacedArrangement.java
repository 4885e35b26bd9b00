package unnamed;

/** Arrangement of a row or column (Arrangement.Top/Start and spacedBy(dp)): the gap in dp. */
public final class SpacedArrangement {
    public static final SpacedArrangement Top = new SpacedArrangement(0f, "Top");
    public static final SpacedArrangement Start = new SpacedArrangement(0f, "Start");

    public final float spacing;
    public final Object alignment;

    public SpacedArrangement(float spacing, Object alignment) {
        this.spacing = spacing;
        this.alignment = alignment;
    }

    @Override
    public String toString() {
        return alignment instanceof String ? (String) alignment : "spacedBy(" + spacing + ")";
    }
}
