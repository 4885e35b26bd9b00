package unnamed;

/** A singleton marking an empty result (variant 14). */
public final class EmptyState {
    public final byte variant;

    public EmptyState(byte variant) {
        this.variant = variant;
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
