/*
 * Returns the column measure policy for an arrangement and alignment; the composer and flags are
 * not read.
 */
package unnamed;

/** columnMeasurePolicy. */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static MeasurePolicy measurePolicy(SpacedArrangement arrangement, Alignment alignment, UiComposer composer, int flags) {
        return MeasurePolicy.column(arrangement, alignment);
    }
}
