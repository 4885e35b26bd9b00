/*
 * Describes how a layout node places its children: a kind string, an arrangement, an alignment and
 * whether minimum constraints propagate. The factories fix the kind. box leaves the arrangement
 * null, and row and column always pass false for propagation.
 */
package unnamed;

/** Measure policy of a layout node in the Compose stand-in: kind (Box, Row, Column...), arrangement, alignment. */
public final class MeasurePolicy {
    public final String kind;
    public final Object arrangement;
    public final Object alignment;
    public final boolean propagateMinConstraints;

    public MeasurePolicy(String kind, Object arrangement, Object alignment, boolean propagateMinConstraints) {
        this.kind = kind;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    public static MeasurePolicy box(Alignment alignment, boolean propagateMinConstraints) {
        return new MeasurePolicy("Box", null, alignment, propagateMinConstraints);
    }

    public static MeasurePolicy row(Object horizontalArrangement, Object verticalAlignment) {
        return new MeasurePolicy("Row", horizontalArrangement, verticalAlignment, false);
    }

    public static MeasurePolicy column(Object verticalArrangement, Object horizontalAlignment) {
        return new MeasurePolicy("Column", verticalArrangement, horizontalAlignment, false);
    }

    @Override
    public String toString() {
        // Prints, for example, "Row(arrangement, Top)". A box prints "Box(null, alignment)"
        // because it has no arrangement.
        return kind + "(" + arrangement + ", " + alignment + ")";
    }
}
