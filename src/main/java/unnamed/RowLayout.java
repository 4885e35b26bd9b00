/*
 * Returns the row measure policy that MeasurePolicy.row builds from the given arrangement and
 * alignment.
 */
package unnamed;

/** rowMeasurePolicy. */
public final class RowLayout {
    private RowLayout() {
    }

    public static MeasurePolicy measurePolicy(SpacedArrangement arrangement, Alignment alignment, UiComposer composer, int flags) {
        return MeasurePolicy.row(arrangement, alignment);
    }
}
