/*
 * Converts Playlist values to and from an eight-element structure whose descriptor carries the
 * serial name com.brivetor.player.activation.RemotePlaylist. deserialize reads elements in any
 * order, records the indexes it saw in a bit mask and builds a Playlist from the mask and the
 * values. serialize writes id, name and type every time, and writes the other five only when they
 * differ from their null or zero defaults or the encoder asks for defaults. A single INSTANCE is
 * shared, and the static block builds the descriptor once.
 */
package com.brivetor.player.activation;

import unnamed.Playlist;
import unnamed.XtreamLogin;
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
import unnamed.LongSerializer;

/** Serializer for {@link Playlist}. */
@Serializable
public final class RemotePlaylist$$serializer implements GeneratedSerializer {
    public static final int $stable = 0;
    /**
     * INSTANCE is set before the static block runs, because the block passes it to the descriptor
     * constructor.
     */
    public static final RemotePlaylist$$serializer INSTANCE = new RemotePlaylist$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // id, name and type are added with false for the optional flag and have no guard in
        // serialize; the other five are added with true. This index order is what
        // childSerializers, the switch and the encode calls follow.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.RemotePlaylist", INSTANCE, 8);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("m3uUrl", true);
        serialDescriptor.addElement("xtream", true);
        serialDescriptor.addElement("epgUrl", true);
        serialDescriptor.addElement("userAgent", true);
        serialDescriptor.addElement("updatedAt", true);
        descriptor = serialDescriptor;
    }

    private RemotePlaylist$$serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // m3uUrl, xtream, epgUrl and userAgent go through CloseableUtils.makeNullable and may be null. id and updatedAt
        // share LongSerializer.INSTANCE and are plain longs.
        KSerializer m3uUrlSerializer = CloseableUtils.makeNullable(stringSerializer);
        KSerializer xtreamSerializer = CloseableUtils.makeNullable(XtreamLogin$$serializer.INSTANCE);
        KSerializer epgUrlSerializer = CloseableUtils.makeNullable(stringSerializer);
        KSerializer userAgentSerializer = CloseableUtils.makeNullable(stringSerializer);
        // Slots are filled in descriptor index order: a long, two strings, four nullable wrappers,
        // then a long.
        KSerializer[] serializers = new KSerializer[8];
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        serializers[0] = longSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = m3uUrlSerializer;
        serializers[4] = xtreamSerializer;
        serializers[5] = epgUrlSerializer;
        serializers[6] = userAgentSerializer;
        serializers[7] = longSerializer;
        return serializers;
    }

    /**
     * Absent elements keep their starting values: 0 for id and updatedAt, and null for the rest,
     * including name and type. For example, input with id, name, type and m3uUrl gives seen = 1 |
     * 2 | 4 | 8 = 15.
     */
    @Override
    public final Playlist deserialize(Decoder decoder) {
        SerialDescriptor descriptor = RemotePlaylist$$serializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String userAgent = null;
        // Bit i marks element i as read.
        int seen = 0;
        long id = 0L;
        long updatedAt = 0L;
        String name = null;
        String type = null;
        String m3uUrl = null;
        XtreamLogin xtream = null;
        String epgUrl = null;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.decodeLongElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    type = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    // The previous m3uUrl goes in as the old value, and xtream, epgUrl and
                    // userAgent follow the same pattern.
                    m3uUrl = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, m3uUrl);
                    seen |= 8;
                    break;
                case 4:
                    xtream = (XtreamLogin) input.decodeNullableSerializableElement(descriptor, 4, XtreamLogin$$serializer.INSTANCE, xtream);
                    seen |= 0x10;
                    break;
                case 5:
                    epgUrl = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, epgUrl);
                    seen |= 0x20;
                    break;
                case 6:
                    userAgent = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, userAgent);
                    seen |= 0x40;
                    break;
                case 7:
                    updatedAt = input.decodeLongElement(descriptor, 7);
                    seen |= 0x80;
                    break;
                // An index above 7 ends decoding with UnknownFieldException before endStructure is
                // called.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // The result type is Playlist, the same type that serialize takes.
        return new Playlist(seen, id, name, type, m3uUrl, xtream, epgUrl, userAgent, updatedAt);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * name and type are read straight from value in their encode calls; the other fields are
     * copied to locals first. For example, with shouldEncodeDefaults false, a value that has only
     * epgUrl set among the nullable fields and updatedAt 0 writes elements 0, 1, 2 and 5.
     */
    public final void serialize(Encoder encoder, Playlist value) {
        SerialDescriptor descriptor = RemotePlaylist$$serializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        long id = value.id;
        long updatedAt = value.updatedAt;
        String userAgent = value.userAgent;
        String epgUrl = value.epgUrl;
        XtreamLogin xtream = value.xtream;
        String m3uUrl = value.m3uUrl;
        output.encodeLongElement(descriptor, 0, id);
        output.encodeStringElement(descriptor, 1, value.name);
        output.encodeStringElement(descriptor, 2, value.type);
        if (output.shouldEncodeDefaults(descriptor) || m3uUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, m3uUrl);
        }
        if (output.shouldEncodeDefaults(descriptor) || xtream != null) {
            output.encodeNullableSerializableElement(descriptor, 4, XtreamLogin$$serializer.INSTANCE, xtream);
        }
        if (output.shouldEncodeDefaults(descriptor) || epgUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, epgUrl);
        }
        if (output.shouldEncodeDefaults(descriptor) || userAgent != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, userAgent);
        }
        // updatedAt is left out when 0, unless output.shouldEncodeDefaults(descriptor) is true.
        if (output.shouldEncodeDefaults(descriptor) || updatedAt != 0L) {
            output.encodeLongElement(descriptor, 7, updatedAt);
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
     * Casts to Playlist and delegates; a non-null value of another type throws ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (Playlist) value);
    }
}
