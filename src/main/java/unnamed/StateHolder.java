package unnamed;

/**
 * A Material sheet or drawer state (Compose DrawerState/SheetState): the saver stores the value its
 * draggable state currently rests at.
 */
public final class StateHolder {
    public final Anchored state;

    public StateHolder(Object initialValue) {
        this.state = new Anchored(initialValue);
    }

    /** The anchored-draggable part: the anchor value the sheet rests at. */
    public static final class Anchored {
        private final Object current;

        Anchored(Object initialValue) {
            this.current = initialValue;
        }

        public Object currentValue() {
            return current;
        }
    }
}
