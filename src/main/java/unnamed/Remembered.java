package unnamed;

/**
 * A remembered slot value that is told when the composition drops it (Compose's RememberObserver
 * holder); effects extend it to cancel or dispose.
 */
public class Remembered {
    public Object value;

    public Remembered(Object value) {
        this.value = value;
    }

    /** Called once the slot holding this value is left or overwritten. */
    public void onForgotten() {
        if (value instanceof Remembered) {
            ((Remembered) value).onForgotten();
        }
    }
}
