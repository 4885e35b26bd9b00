package unnamed;

/** A remembered slot value told when the composition drops it (RememberObserver holder). */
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
