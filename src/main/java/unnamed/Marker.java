package unnamed;

/** The data key of the group holding a composition context (Compose's `reference` OpaqueKey). */
public final class Marker {
    public static final Object contextKey = new Object() {
        @Override
        public String toString() {
            return "OpaqueKey(key=compositionReference)";
        }
    };

    private Marker() {
    }
}
