package unnamed;

/** A State that can be written; a write that changes the value recomposes its readers. */
public interface MutableState extends State {
    void setValue(Object value);
}
