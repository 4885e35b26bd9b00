/*
 * Returns the box measure policy for an alignment and min-constraint propagation by delegating to
 * MeasurePolicy.box.
 */
package unnamed;

/** maybeCachedBoxMeasurePolicy. */
public final class BoxLayout {
    private BoxLayout() {
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return MeasurePolicy.box(alignment, propagateMinConstraints);
    }
}
