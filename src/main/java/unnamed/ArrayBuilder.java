package unnamed;

/** A growable primitive-array buffer (kotlinx.serialization's PrimitiveArrayBuilder). */
public abstract class ArrayBuilder {
    /** The built array, trimmed to size(). */
    public abstract Object toCharArray();

    /** Grows the buffer to hold at least n elements. */
    public abstract void ensureCapacity(int n);

    public abstract int size();
}
