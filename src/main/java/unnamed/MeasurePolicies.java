package unnamed;

/** rowMeasurePolicy under the three names its callers use (rowPolicy, create, a). */
public final class MeasurePolicies {
    private MeasurePolicies() {
    }

    public static MeasurePolicy rowPolicy(Object arrangement, Alignment alignment, UiComposer composer, int flags) {
        return MeasurePolicy.row(arrangement, alignment);
    }

    public static MeasurePolicy create(Object arrangement, Alignment alignment, UiComposer composer, int flags) {
        return rowPolicy(arrangement, alignment, composer, flags);
    }

    public static MeasurePolicy a(Object arrangement, Alignment alignment, UiComposer composer, int flags) {
        return rowPolicy(arrangement, alignment, composer, flags);
    }
}
