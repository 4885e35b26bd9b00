package unnamed;

import java.util.Objects;

/**
 * Measure policy of a layout node in the plain Compose stand-in: its kind (Box, Row, Column,
 * LazyColumn, LazyRow) with its arrangement and alignment. Nothing is measured; the kind names
 * the node in the printout.
 */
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
    public boolean equals(Object o) {
        if (!(o instanceof MeasurePolicy)) {
            return false;
        }
        MeasurePolicy p = (MeasurePolicy) o;
        return kind.equals(p.kind) && Objects.equals(arrangement, p.arrangement) && Objects.equals(alignment, p.alignment)
                && propagateMinConstraints == p.propagateMinConstraints;
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, arrangement, alignment, propagateMinConstraints);
    }

    @Override
    public String toString() {
        return kind + "(" + arrangement + ", " + alignment + ")";
    }
}
