package unnamed;

/** The value a composer holds in a slot that was never written (Compose's Composer.Empty); compared by identity. */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    public EmptyMarker() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
