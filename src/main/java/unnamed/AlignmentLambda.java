package unnamed;

/**
 * The alignment lambda of Arrangement.spacedBy (variant 8: place a child of the given size at the
 * start, or the end in right-to-left layouts). Equal by variant.
 */
public final class AlignmentLambda {
    public final byte variant;

    public AlignmentLambda(byte variant) {
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlignmentLambda && ((AlignmentLambda) o).variant == variant;
    }

    @Override
    public int hashCode() {
        return variant;
    }
}
