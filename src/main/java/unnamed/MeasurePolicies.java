package unnamed;

/** rowMeasurePolicy. */
public final class MeasurePolicies {
    private MeasurePolicies() {
    }

    public static MeasurePolicy rowPolicy(Object arrangement, Alignment alignment, UiComposer composer, int flags) {
        return MeasurePolicy.row(arrangement, alignment);
    }
}
