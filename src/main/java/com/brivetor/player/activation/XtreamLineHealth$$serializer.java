/*
 * Converts XtreamLineHealth values to and from the structured form of kotlinx.serialization, using
 * a five-element descriptor built once in the static block. The element indices 0 to 4 (status,
 * expDate, maxConnections, activeConnections, isTrial) tie together the descriptor, the
 * childSerializers array, the decode switch and the encode calls, so all four must change
 * together. Decoding records which elements arrived in a bit mask and passes it to the
 * XtreamLineHealth constructor. Encoding always writes status and writes the other four when they
 * are set or when the encoder asks for defaults.
 */
package com.brivetor.player.activation;

import unnamed.BooleanSerializer;
import unnamed.CloseableUtils;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.Encoder;
import unnamed.GeneratedSerializer;
import unnamed.IntSerializer;
import unnamed.KSerializer;
import unnamed.LongSerializer;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RuntimeHelpers;
import unnamed.SerialDescriptor;
import unnamed.Serializable;
import unnamed.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import unnamed.XtreamLineHealth;

@Serializable
public final class XtreamLineHealth$$serializer implements GeneratedSerializer {
    public static final int $stable = 0;
    public static final XtreamLineHealth$$serializer INSTANCE = new XtreamLineHealth$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor uses INSTANCE, which is already assigned here because static initializers
        // run in textual order and its initializer comes before this block.
        PluginGeneratedSerialDescriptor generatedDescriptor =
                new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.XtreamLineHealth", INSTANCE, 5);
        // The boolean flag marks whether an element is optional: status is required, and the other
        // four may be absent from the input.
        generatedDescriptor.addElement("status", false);
        generatedDescriptor.addElement("expDate", true);
        generatedDescriptor.addElement("maxConnections", true);
        generatedDescriptor.addElement("activeConnections", true);
        generatedDescriptor.addElement("isTrial", true);
        descriptor = generatedDescriptor;
    }

    private XtreamLineHealth$$serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
        // Array positions follow the element indices. The three numeric elements are nullable, so
        // their serializers go through makeNullable, while status and isTrial use plain
        // serializers.
        KSerializer expDateSerializer = CloseableUtils.makeNullable(LongSerializer.INSTANCE);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer maxConnectionsSerializer = CloseableUtils.makeNullable(intSerializer);
        KSerializer activeConnectionsSerializer = CloseableUtils.makeNullable(intSerializer);
        return new KSerializer[]{StringSerializer.INSTANCE, expDateSerializer, maxConnectionsSerializer,
                activeConnectionsSerializer, BooleanSerializer.INSTANCE};
    }

    @Override
    public final XtreamLineHealth deserialize(Decoder decoder) {
        SerialDescriptor descriptor = XtreamLineHealth$$serializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bit mask of the elements that were present in the input
        int seenMask = 0;
        // These starting values are what an absent element leaves behind: isTrial stays false and
        // the other four stay null.
        boolean isTrial = false;
        String status = null;
        Long expDate = null;
        Integer maxConnections = null;
        Integer activeConnections = null;
        boolean reading = true;
        // decodeElementIndex returns -1 once the structure has no more elements. Any index outside
        // 0 to 4 throws UnknownFieldException.
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    status = input.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    expDate = (Long) input.decodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, expDate);
                    seenMask |= 2;
                    break;
                case 2:
                    maxConnections = (Integer) input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, maxConnections);
                    seenMask |= 4;
                    break;
                case 3:
                    activeConnections = (Integer) input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, activeConnections);
                    seenMask |= 8;
                    break;
                case 4:
                    isTrial = input.decodeBooleanElement(descriptor, 4);
                    // Each case sets bit 1 << index. Status plus isTrial gives 1 | 0x10 = 17, and
                    // all five elements give 0x1F = 31.
                    seenMask |= 0x10;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return new XtreamLineHealth(seenMask, status, expDate, maxConnections, activeConnections, isTrial);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, XtreamLineHealth value) {
        SerialDescriptor descriptor = XtreamLineHealth$$serializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        String status = value.status;
        boolean isTrial = value.isTrial;
        Integer activeConnections = value.activeConnections;
        Integer maxConnections = value.maxConnections;
        Long expDate = value.expDate;
        // status is written on every call. The four optional elements are written when set
        // (non-null, or true for isTrial) or when output.shouldEncodeDefaults(descriptor) returns true.
        output.encodeStringElement(descriptor, 0, status);
        // Optional elements are written only when they differ from their defaults
        if (output.shouldEncodeDefaults(descriptor) || expDate != null) {
            output.encodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, expDate);
        }
        if (output.shouldEncodeDefaults(descriptor) || maxConnections != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, maxConnections);
        }
        if (output.shouldEncodeDefaults(descriptor) || activeConnections != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, activeConnections);
        }
        // A false isTrial counts as unset, so with defaults off it is left out and decodes back to
        // false, the starting value in deserialize. A null numeric element round-trips to null the
        // same way.
        if (output.shouldEncodeDefaults(descriptor) || isTrial) {
            output.encodeBooleanElement(descriptor, 4, isTrial);
        }
        output.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so there are no serializers to supply.
        return RuntimeHelpers.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Bridges the untyped interface method. A value of any other type fails the cast with
        // ClassCastException.
        serialize(encoder, (XtreamLineHealth) value);
    }
}
