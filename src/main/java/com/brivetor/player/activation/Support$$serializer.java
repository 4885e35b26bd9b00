/*
 * Converts Support, a structure of two strings, to and from kotlinx-serialization form through one
 * shared INSTANCE. deserialize fills whatsapp and text in whatever order they arrive, tracks them
 * in a two-bit mask and passes the mask and the values to the Support constructor. serialize
 * writes each string only when it is non-empty or when defaults are requested.
 */
package com.brivetor.player.activation;

import unnamed.Support;
import unnamed.Encoder;
import unnamed.CompositeDecoder;
import unnamed.SerialDescriptor;
import unnamed.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import unnamed.Serializable;
import unnamed.CompositeEncoder;
import unnamed.GeneratedSerializer;
import unnamed.RuntimeHelpers;
import unnamed.Decoder;
import unnamed.KSerializer;
import unnamed.StringSerializer;

@Serializable
public final class Support$$serializer implements GeneratedSerializer {
    public static final int $stable = 0;
    /**
     * INSTANCE is set before the static block runs, because the block passes it to the descriptor
     * constructor.
     */
    public static final Support$$serializer INSTANCE = new Support$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // Both elements are added with true for the optional flag, so neither one is marked as
        // required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.Support", INSTANCE, 2);
        serialDescriptor.addElement("whatsapp", true);
        serialDescriptor.addElement("text", true);
        descriptor = serialDescriptor;
    }

    private Support$$serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[2];
        // Both slots share StringSerializer.INSTANCE; index 0 is whatsapp and index 1 is text.
        serializers[1] = serializers[0] = StringSerializer.INSTANCE;
        return serializers;
    }

    /**
     * A missing element leaves its string null; for example, input that holds only text ends with
     * seen = 2 and whatsapp null.
     */
    @Override
    public final Support deserialize(Decoder decoder) {
        SerialDescriptor descriptor = Support$$serializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String whatsapp = null;
        boolean reading = true;
        // Bit i marks element i as read.
        int seen = 0;
        String text = null;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    whatsapp = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    text = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                // An index other than 0 or 1 throws UnknownFieldException before endStructure is
                // called.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return new Support(seen, whatsapp, text);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Both strings are read before beginStructure; whatsapp goes out as index 0 and text as index
     * 1.
     */
    public final void serialize(Encoder encoder, Support value) {
        String text = value.text;
        String whatsapp = value.whatsapp;
        SerialDescriptor descriptor = Support$$serializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Each string is left out when it compares equal to the empty string, unless
        // output.shouldEncodeDefaults(descriptor) is true. A Support with both strings empty can therefore produce no
        // elements at all.
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(whatsapp, "")) {
            output.encodeStringElement(descriptor, 0, whatsapp);
        }
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(text, "")) {
            output.encodeStringElement(descriptor, 1, text);
        }
        output.endStructure(descriptor);
    }

    /**
     * Returns the shared empty array from RuntimeHelpers, so no type-argument serializers are
     * supplied.
     */
    @Override
    public KSerializer[] typeParametersSerializers() {
        return RuntimeHelpers.EMPTY_SERIALIZER_ARRAY;
    }

    /**
     * Casts to Support and delegates; a non-null value of another type throws ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (Support) value);
    }
}
