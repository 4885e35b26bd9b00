/*
 * Turns a SavedStateValue into a one-element structure and back through the encoder and decoder
 * interfaces. A single shared descriptor is passed to every begin, encode, decode and end call, so
 * element indices must match it. That descriptor declares one required element, "value", at index
 * 0. The string serializer in childSerializers fills that slot. deserialize reads elements until
 * the decoder reports that none are left, then builds the value.
 */
package androidx.savedstate.serialization.serializers;

import kotlinx.serialization.UnknownFieldException;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.Encoder;
import unnamed.GeneratedSerializer;
import unnamed.KSerializer;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeHelpers;
import unnamed.SerialDescriptor;
import unnamed.Serializable;
import unnamed.StringSerializer;

/** Serializer of SavedStateValue: one element, "value". */
@Serializable
public final class SavedStateValue$$serializer implements GeneratedSerializer {
    public static final SavedStateValue$$serializer INSTANCE = new SavedStateValue$$serializer();
    /**
     * INSTANCE is declared above this field, so it already exists when it is passed to the
     * descriptor during static initialisation.
     */
    private static final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("androidx.savedstate.serialization.serializers.SavedStateValue", INSTANCE, 1);

    static {
        // false marks the element as required, which is why deserialize throws when it never
        // arrives.
        descriptor.addElement("value", false);
    }

    private SavedStateValue$$serializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Position 0 in this array lines up with element index 0 in the descriptor.
        return new KSerializer[] {StringSerializer.INSTANCE};
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return RuntimeHelpers.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, ((SavedStateValue) value).value);
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String value = null;
        // -1 ends the loop. If "value" arrives twice, the later string wins.
        for (int index = input.decodeElementIndex(descriptor); index != -1; index = input.decodeElementIndex(descriptor)) {
            if (index != 0) {
                throw new UnknownFieldException(index);
            }
            value = input.decodeStringElement(descriptor, 0);
        }
        input.endStructure(descriptor);
        // Input with no "value" element fails here, naming both the field and the descriptor's
        // serial name.
        if (value == null) {
            throw new kotlinx.serialization.MissingFieldException("value", descriptor.getSerialName());
        }
        return new SavedStateValue(value);
    }
}
