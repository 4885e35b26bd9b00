/*
 * Forwards each element write of one structure to the kotlinx.serialization CompositeEncoder held
 * in target, adding no logic of its own. As in that library, typed element writes take the
 * element's index in the descriptor, and endStructure closes the structure once all elements are
 * written.
 */
package unnamed;

/** Writes the elements of one structure; a door onto a kotlinx.serialization CompositeEncoder. */
public final class CompositeEncoder {
    public final kotlinx.serialization.encoding.CompositeEncoder target;

    public CompositeEncoder(kotlinx.serialization.encoding.CompositeEncoder target) {
        this.target = target;
    }

    public void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        target.encodeStringElement(descriptor, index, value);
    }

    /**
     * Unlike its siblings this takes index and value before the descriptor, and reorders them into
     * the target's (descriptor, index, value) call, so callers must pass them in this order.
     */
    public void encodeIntElement(int index, int value, SerialDescriptor descriptor) {
        target.encodeIntElement(descriptor, index, value);
    }

    public void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        target.encodeLongElement(descriptor, index, value);
    }

    public void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        target.encodeBooleanElement(descriptor, index, value);
    }

    public void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value) {
        target.encodeSerializableElement(descriptor, index, serializer, value);
    }

    public void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value) {
        target.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    /** Whether elements equal to their defaults are written too (Json's encodeDefaults). */
    public boolean shouldEncodeDefaults(SerialDescriptor descriptor) {
        // Asks the target about element index 0 only and returns that answer for the whole
        // descriptor, whichever element the caller is about to write.
        return target.shouldEncodeElementDefault(descriptor, 0);
    }

    public void endStructure(SerialDescriptor descriptor) {
        target.endStructure(descriptor);
    }
}
