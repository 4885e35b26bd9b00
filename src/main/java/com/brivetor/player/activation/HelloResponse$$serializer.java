/*
 * Converts HelloResponse values to and from kotlinx-serialization structures through one shared
 * INSTANCE and a twelve-element descriptor that the static block builds once. deserialize reads
 * elements in whatever order the decoder yields them and records which ones arrived in a bit mask.
 * It then passes that mask, with the values, to the HelloResponse constructor. serialize always
 * writes status and skips each other element whose value matches the comparison in its guard,
 * unless the encoder asks for defaults. childSerializers, deserialize and serialize all take the
 * playlists serializer from the same lazy slot, HelloResponse.childSerializers[6], so the three
 * agree on that element.
 */
package com.brivetor.player.activation;

import java.util.List;

import unnamed.HelloResponse;
import unnamed.Support;
import unnamed.UpdateInfo;
import unnamed.Lazy;
import unnamed.Encoder;
import unnamed.CompositeDecoder;
import unnamed.SerialDescriptor;
import unnamed.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import unnamed.Serializable;
import unnamed.CloseableUtils;
import unnamed.CompositeEncoder;
import unnamed.GeneratedSerializer;
import unnamed.RuntimeHelpers;
import unnamed.Decoder;
import unnamed.KSerializer;
import unnamed.StringSerializer;
import kotlin.collections.CollectionsKt;
import unnamed.IntSerializer;
import unnamed.LongSerializer;

@Serializable
public final class HelloResponse$$serializer implements GeneratedSerializer {
    public static final int $stable = 0;
    /**
     * INSTANCE is declared before the static block, so it is already set when the block passes it
     * to the descriptor constructor; moving this line below the block would pass null instead.
     */
    public static final HelloResponse$$serializer INSTANCE = new HelloResponse$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element names and their order fix the indexes 0 to 11 that every decode and encode
        // call below uses, so adding or reordering an element here means updating
        // childSerializers, both switch cases and the encode guards together. The second argument
        // of addElement marks optional elements, and only status is added with false.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.HelloResponse", INSTANCE, 12);
        serialDescriptor.addElement("status", false);
        serialDescriptor.addElement("mac", true);
        serialDescriptor.addElement("expiresAt", true);
        serialDescriptor.addElement("serverTime", true);
        serialDescriptor.addElement("clientName", true);
        serialDescriptor.addElement("pinResetToken", true);
        serialDescriptor.addElement("playlists", true);
        serialDescriptor.addElement("update", true);
        serialDescriptor.addElement("message", true);
        serialDescriptor.addElement("support", true);
        serialDescriptor.addElement("checkIntervalMinutes", true);
        serialDescriptor.addElement("offlineGraceHours", true);
        descriptor = serialDescriptor;
    }

    private HelloResponse$$serializer() {}

    /**
     * Builds a new array with one serializer per element, in index order, on each call. Slots 2
     * and 7 are wrapped with CloseableUtils.makeNullable, matching the nullable decode and encode
     * calls used for expiresAt and update, while the plain string, long and int slots match the
     * primitive element calls.
     */
    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = HelloResponse.childSerializers;
        KSerializer[] serializers = new KSerializer[12];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        serializers[2] = CloseableUtils.makeNullable(longSerializer);
        serializers[3] = longSerializer;
        serializers[4] = stringSerializer;
        serializers[5] = stringSerializer;
        // Slot 6 comes from the lazy array on HelloResponse rather than from a fixed INSTANCE, and
        // getValue() is also what deserialize and serialize call for playlists.
        serializers[6] = (KSerializer) lazySerializers[6].getValue();
        serializers[7] = CloseableUtils.makeNullable(UpdateInfo$$serializer.INSTANCE);
        serializers[8] = stringSerializer;
        serializers[9] = Support$$serializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[10] = intSerializer;
        serializers[11] = intSerializer;
        return serializers;
    }

    /**
     * Opens the structure, loops until the decoder reports the end, then closes the structure
     * before building the result. Elements that never arrive keep their starting values: null for
     * the strings, expiresAt, playlists, update and support, and 0 for serverTime and the two int
     * fields. For example, input carrying only status and serverTime ends with seen = 1 | 8 = 9.
     */
    @Override
    public final HelloResponse deserialize(Decoder decoder) {
        SerialDescriptor descriptor = HelloResponse$$serializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] lazySerializers = HelloResponse.childSerializers;
        List playlists = null;
        String status = null;
        String mac = null;
        Long expiresAt = null;
        String clientName = null;
        String pinResetToken = null;
        String message = null;
        long serverTime = 0L;
        boolean reading = true;
        // Bit i marks element i as read.
        int seen = 0;
        int checkIntervalMinutes = 0;
        int offlineGraceHours = 0;
        UpdateInfo update = null;
        Support support = null;
        while (reading) {
            // Each decodeElementIndex call returns the next element index, and -1 ends the loop. Elements may
            // arrive in any order, and each case only sets its own variable and bit.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    status = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    mac = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    // The current expiresAt is passed in as the old value, and the result is cast
                    // to Long, which can be null because this element is read through the nullable
                    // decode call.
                    expiresAt = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, expiresAt);
                    seen |= 4;
                    break;
                case 3:
                    serverTime = input.decodeLongElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    clientName = input.decodeStringElement(descriptor, 4);
                    seen |= 0x10;
                    break;
                case 5:
                    pinResetToken = input.decodeStringElement(descriptor, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    // A repeated playlists element passes the list read earlier back in as the old
                    // value.
                    playlists = (List) input.decodeSerializableElement(descriptor, 6, (KSerializer) lazySerializers[6].getValue(), playlists);
                    seen |= 0x40;
                    break;
                case 7:
                    update = (UpdateInfo) input.decodeNullableSerializableElement(descriptor, 7, UpdateInfo$$serializer.INSTANCE, update);
                    seen |= 0x80;
                    break;
                case 8:
                    message = input.decodeStringElement(descriptor, 8);
                    seen |= 0x100;
                    break;
                case 9:
                    support = (Support) input.decodeSerializableElement(descriptor, 9, Support$$serializer.INSTANCE, support);
                    seen |= 0x200;
                    break;
                case 10:
                    checkIntervalMinutes = input.decodeIntElement(descriptor, 10);
                    seen |= 0x400;
                    break;
                case 11:
                    offlineGraceHours = input.decodeIntElement(descriptor, 11);
                    seen |= 0x800;
                    break;
                // An index outside 0 to 11 throws UnknownFieldException instead of being skipped.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure runs only once the loop has ended at -1; an UnknownFieldException from the
        // switch leaves the method before this call.
        input.endStructure(descriptor);
        // The mask comes first, followed by the twelve values in descriptor index order.
        return new HelloResponse(seen, status, mac, expiresAt, serverTime, clientName, pinResetToken,
                playlists, update, message, support, checkIntervalMinutes, offlineGraceHours);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Copies every field from value into locals, then writes elements in index order between
     * beginStructure and endStructure. For example, take a value with mac "" and serverTime 5,
     * with every other optional field at its compared value, and an encoder whose
     * shouldEncodeDefaults returns false. Only elements 0 and 3 are written.
     */
    public final void serialize(Encoder encoder, HelloResponse value) {
        int offlineGraceHours = value.offlineGraceHours;
        SerialDescriptor descriptor = HelloResponse$$serializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Lazy[] lazySerializers = HelloResponse.childSerializers;
        String status = value.status;
        int checkIntervalMinutes = value.checkIntervalMinutes;
        Support support = value.support;
        String message = value.message;
        UpdateInfo update = value.update;
        List playlists = value.playlists;
        String pinResetToken = value.pinResetToken;
        String clientName = value.clientName;
        long serverTime = value.serverTime;
        Long expiresAt = value.expiresAt;
        String mac = value.mac;
        // Element 0 is written every time. Each later element is written when output.shouldEncodeDefaults(descriptor)
        // is true or its value differs from the one compared against in its condition.
        output.encodeStringElement(descriptor, 0, status);
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(mac, "")) {
            output.encodeStringElement(descriptor, 1, mac);
        }
        if (output.shouldEncodeDefaults(descriptor) || expiresAt != null) {
            output.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, expiresAt);
        }
        if (output.shouldEncodeDefaults(descriptor) || serverTime != 0L) {
            output.encodeLongElement(descriptor, 3, serverTime);
        }
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(clientName, "")) {
            output.encodeStringElement(descriptor, 4, clientName);
        }
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(pinResetToken, "")) {
            output.encodeStringElement(descriptor, 5, pinResetToken);
        }
        // Playlists are compared with CollectionsKt.emptyList() rather than with null, so a list equal to CollectionsKt.emptyList() is
        // left out.
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(playlists, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(descriptor, 6, (KSerializer) lazySerializers[6].getValue(), playlists);
        }
        if (output.shouldEncodeDefaults(descriptor) || update != null) {
            output.encodeNullableSerializableElement(descriptor, 7, UpdateInfo$$serializer.INSTANCE, update);
        }
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(message, "")) {
            output.encodeStringElement(descriptor, 8, message);
        }
        // A new Support is built on every call just for this comparison.
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(support, new Support())) {
            output.encodeSerializableElement(descriptor, 9, Support$$serializer.INSTANCE, support);
        }
        // Element 10 is left out when it is 120, and element 11 when it is 48, unless
        // output.shouldEncodeDefaults(descriptor) is true. Deserialize itself starts both at 0 and passes the mask
        // on.
        if (output.shouldEncodeDefaults(descriptor) || checkIntervalMinutes != 120) {
            output.encodeIntElement(10, checkIntervalMinutes, descriptor);
        }
        if (output.shouldEncodeDefaults(descriptor) || offlineGraceHours != 48) {
            output.encodeIntElement(11, offlineGraceHours, descriptor);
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
     * Bridge for callers that hold an untyped value: it casts and delegates, so a non-null
     * argument that is not a HelloResponse fails with ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (HelloResponse) value);
    }
}
