package unnamed;

/** The alignment lambda of Arrangement.spacedBy (variant 8: start, or end in right-to-left layouts). */
public final class AlignmentLambda {
    public final byte variant;

    public AlignmentLambda(byte variant) {
        this.variant = variant;
    }
}
