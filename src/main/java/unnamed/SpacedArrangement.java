package unnamed;

/**
 * Arrangement of a row or column (Compose's Arrangement.Top/Start and spacedBy(dp)): the gap
 * between children in dp and the alignment lambda of spacedBy.
 */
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
    public boolean equals(Object o) {
        return o instanceof SpacedArrangement && ((SpacedArrangement) o).spacing == spacing
                && java.util.Objects.equals(((SpacedArrangement) o).alignment, alignment);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(spacing) * 31 + (alignment == null ? 0 : alignment.hashCode());
    }

    @Override
    public String toString() {
        return alignment instanceof String ? (String) alignment : "spacedBy(" + spacing + ")";
    }
}
