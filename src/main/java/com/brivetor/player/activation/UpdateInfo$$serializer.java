/*
 * Converts UpdateInfo values to and from a seven-element kotlinx-serialization structure, with one
 * shared INSTANCE and a descriptor built in the static block. deserialize reads elements in any
 * order, marks each index it sees in a bit mask and passes the mask and the values to the
 * UpdateInfo constructor. serialize writes five elements unconditionally. It guards only notes and
 * mandatory, the two elements added as optional.
 */
package com.brivetor.player.activation;

import unnamed.UpdateInfo;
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
import unnamed.BooleanSerializer;
import unnamed.KSerializer;
import unnamed.StringSerializer;
import unnamed.IntSerializer;
import unnamed.LongSerializer;

@Serializable
public final class UpdateInfo$$serializer implements GeneratedSerializer {
    public static final int $stable = 0;
    /**
     * INSTANCE is set before the static block runs, because the block passes it to the descriptor
     * constructor.
     */
    public static final UpdateInfo$$serializer INSTANCE = new UpdateInfo$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // versionCode, versionName, size, sha256 and url are added with false for the optional
        // flag, and notes and mandatory with true. The indexes 0 to 6 set here drive
        // childSerializers, the switch and the encode calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.UpdateInfo", INSTANCE, 7);
        serialDescriptor.addElement("versionCode", false);
        serialDescriptor.addElement("versionName", false);
        serialDescriptor.addElement("notes", true);
        serialDescriptor.addElement("size", false);
        serialDescriptor.addElement("sha256", false);
        serialDescriptor.addElement("mandatory", true);
        serialDescriptor.addElement("url", false);
        descriptor = serialDescriptor;
    }

    private UpdateInfo$$serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[7];
        // The slot order is int, string, string, long, string, BooleanSerializer.INSTANCE, string, and it must follow
        // the descriptor's index order.
        serializers[0] = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = LongSerializer.INSTANCE;
        serializers[4] = stringSerializer;
        serializers[5] = BooleanSerializer.INSTANCE;
        serializers[6] = stringSerializer;
        return serializers;
    }

    /**
     * Absent elements keep their starting value of 0, false or null. For example, input with every
     * element except notes and mandatory gives seen = 1 | 2 | 8 | 0x10 | 0x40 = 0x5B, which is 91.
     */
    @Override
    public final UpdateInfo deserialize(Decoder decoder) {
        SerialDescriptor descriptor = UpdateInfo$$serializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bit i marks element i as read.
        int seen = 0;
        int versionCode = 0;
        boolean mandatory = false;
        String versionName = null;
        String notes = null;
        String sha256 = null;
        String url = null;
        long size = 0L;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    versionCode = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    versionName = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    notes = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    size = input.decodeLongElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    sha256 = input.decodeStringElement(descriptor, 4);
                    seen |= 0x10;
                    break;
                case 5:
                    mandatory = input.decodeBooleanElement(descriptor, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    url = input.decodeStringElement(descriptor, 6);
                    seen |= 0x40;
                    break;
                // An index above 6 throws UnknownFieldException before endStructure is called.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return new UpdateInfo(seen, versionCode, versionName, notes, size, sha256, mandatory, url);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes elements in index order, with the guarded notes and mandatory placed at their own
     * positions. For example, with shouldEncodeDefaults false, notes "" and mandatory false,
     * elements 0, 1, 3, 4 and 6 are written.
     */
    public final void serialize(Encoder encoder, UpdateInfo value) {
        SerialDescriptor descriptor = UpdateInfo$$serializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        int versionCode = value.versionCode;
        boolean mandatory = value.mandatory;
        String notes = value.notes;
        // This call takes the index and the value before the descriptor, unlike the other element
        // calls here.
        output.encodeIntElement(0, versionCode, descriptor);
        output.encodeStringElement(descriptor, 1, value.versionName);
        // notes is left out when it compares equal to the empty string, unless defaults are
        // requested.
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(notes, "")) {
            output.encodeStringElement(descriptor, 2, notes);
        }
        output.encodeLongElement(descriptor, 3, value.size);
        output.encodeStringElement(descriptor, 4, value.sha256);
        // mandatory is written only when it is true or when output.shouldEncodeDefaults(descriptor) is true; a false
        // value is left out.
        if (output.shouldEncodeDefaults(descriptor) || mandatory) {
            output.encodeBooleanElement(descriptor, 5, mandatory);
        }
        output.encodeStringElement(descriptor, 6, value.url);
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
     * Casts to UpdateInfo and delegates; a non-null value of another type throws
     * ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (UpdateInfo) value);
    }
}
