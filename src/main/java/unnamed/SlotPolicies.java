package unnamed;

/** Slot reuse policies of SubcomposeLayout: none keeps no slots for reuse. */
public final class SlotPolicies {
    public static final Object none = new Object() {
        @Override
        public String toString() {
            return "NoOpSubcomposeSlotReusePolicy";
        }
    };

    private SlotPolicies() {
    }
}
