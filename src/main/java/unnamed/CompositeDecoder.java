/*
 * Forwards each element read of one structure to the kotlinx.serialization CompositeDecoder held
 * in source, with the arguments in the same order and no logic of its own. Callers follow that
 * library's protocol. They ask decodeElementIndex for the next index until it returns
 * CompositeDecoder.DECODE_DONE, and read the element at that index with the matching typed method.
 * They then call endStructure once, with the same descriptor, after the last element.
 */
package unnamed;

/** Reads the elements of one structure; a door onto a kotlinx.serialization CompositeDecoder. */
public final class CompositeDecoder {
    public final kotlinx.serialization.encoding.CompositeDecoder source;

    public CompositeDecoder(kotlinx.serialization.encoding.CompositeDecoder source) {
        this.source = source;
    }

    public int decodeElementIndex(SerialDescriptor descriptor) {
        return source.decodeElementIndex(descriptor);
    }

    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        return source.decodeStringElement(descriptor, index);
    }

    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        return source.decodeIntElement(descriptor, index);
    }

    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        return source.decodeLongElement(descriptor, index);
    }

    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return source.decodeBooleanElement(descriptor, index);
    }

    /**
     * previous is the value already decoded for this element, or null, and reaches the serializer
     * unchanged; the nullable variant below differs only in allowing a null result.
     */
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previous) {
        return source.decodeSerializableElement(descriptor, index, serializer, previous);
    }

    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previous) {
        return source.decodeNullableSerializableElement(descriptor, index, serializer, previous);
    }

    public void endStructure(SerialDescriptor descriptor) {
        source.endStructure(descriptor);
    }
}
