package unnamed;

/** columnMeasurePolicy (the name is the minifier's): columnPolicy and create are the same. */
public final class RowFactory {
    private RowFactory() {
    }

    public static MeasurePolicy columnPolicy(SpacedArrangement arrangement, Alignment alignment, UiComposer composer, int flags) {
        return MeasurePolicy.column(arrangement, alignment);
    }

    public static MeasurePolicy create(SpacedArrangement arrangement, Alignment alignment, UiComposer composer, int flags) {
        return columnPolicy(arrangement, alignment, composer, flags);
    }
}
