/*
 * Converts PlaylistHealth values to and from a nine-element kotlinx-serialization structure, using
 * one shared INSTANCE and a descriptor fixed in the static block. deserialize collects elements in
 * any order into locals and into a bit mask of the indexes it saw, then passes both to the
 * PlaylistHealth constructor. serialize always writes playlistId and ok. It writes the other seven
 * only when they hold something other than the value their guard compares against, or when the
 * encoder asks for defaults. The slots in childSerializers, the switch cases and the encode calls
 * all rely on the index order the descriptor sets.
 */
package com.brivetor.player.activation;

import unnamed.PlaylistHealth;
import unnamed.XtreamLineHealth;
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
import unnamed.BooleanSerializer;
import unnamed.KSerializer;
import unnamed.StringSerializer;
import unnamed.IntSerializer;
import unnamed.LongSerializer;

@Serializable
public final class PlaylistHealth$$serializer implements GeneratedSerializer {
    public static final int $stable = 0;
    /**
     * INSTANCE is set before the static block runs, because the block passes it to the descriptor
     * constructor.
     */
    public static final PlaylistHealth$$serializer INSTANCE = new PlaylistHealth$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // playlistId and ok are the two elements added with false for the optional flag; the other
        // seven are added with true.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.PlaylistHealth", INSTANCE, 9);
        serialDescriptor.addElement("playlistId", false);
        serialDescriptor.addElement("ok", false);
        serialDescriptor.addElement("error", true);
        serialDescriptor.addElement("live", true);
        serialDescriptor.addElement("movies", true);
        serialDescriptor.addElement("series", true);
        serialDescriptor.addElement("epgPrograms", true);
        serialDescriptor.addElement("loadedAt", true);
        serialDescriptor.addElement("xtream", true);
        descriptor = serialDescriptor;
    }

    private PlaylistHealth$$serializer() {}

    /**
     * Builds a new nine-slot array on every call. playlistId uses LongSerializer.INSTANCE
     * directly, and loadedAt uses the same serializer only through its nullable wrapper.
     */
    @Override
    public final KSerializer[] childSerializers() {
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The four counts, loadedAt and xtream each go through CloseableUtils.makeNullable, while error uses StringSerializer.INSTANCE
        // directly. The array order must match the element indexes.
        KSerializer liveSerializer = CloseableUtils.makeNullable(intSerializer);
        KSerializer moviesSerializer = CloseableUtils.makeNullable(intSerializer);
        KSerializer seriesSerializer = CloseableUtils.makeNullable(intSerializer);
        KSerializer epgProgramsSerializer = CloseableUtils.makeNullable(intSerializer);
        KSerializer loadedAtSerializer = CloseableUtils.makeNullable(longSerializer);
        KSerializer xtreamSerializer = CloseableUtils.makeNullable(XtreamLineHealth$$serializer.INSTANCE);
        return new KSerializer[]{longSerializer, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, liveSerializer, moviesSerializer, seriesSerializer,
                epgProgramsSerializer, loadedAtSerializer, xtreamSerializer};
    }

    /**
     * Starting values are 0 and false for playlistId and ok and null for the other seven, and they
     * stay that way when an element is absent. For example, input with playlistId, ok and live
     * gives seen = 1 | 2 | 8 = 11.
     */
    @Override
    public final PlaylistHealth deserialize(Decoder decoder) {
        SerialDescriptor descriptor = PlaylistHealth$$serializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Integer epgPrograms = null;
        long playlistId = 0L;
        Long loadedAt = null;
        XtreamLineHealth xtream = null;
        String error = null;
        Integer live = null;
        Integer movies = null;
        Integer series = null;
        boolean reading = true;
        // Bit i marks element i as read.
        int seen = 0;
        boolean ok = false;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    playlistId = input.decodeLongElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    ok = input.decodeBooleanElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    error = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    // The four counts are read as nullable Integer objects, so a count that is
                    // absent or decoded as null stays null instead of becoming 0.
                    live = (Integer) input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, live);
                    seen |= 8;
                    break;
                case 4:
                    movies = (Integer) input.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, movies);
                    seen |= 0x10;
                    break;
                case 5:
                    series = (Integer) input.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, series);
                    seen |= 0x20;
                    break;
                case 6:
                    epgPrograms = (Integer) input.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, epgPrograms);
                    seen |= 0x40;
                    break;
                case 7:
                    loadedAt = (Long) input.decodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, loadedAt);
                    seen |= 0x80;
                    break;
                case 8:
                    xtream = (XtreamLineHealth) input.decodeNullableSerializableElement(descriptor, 8, XtreamLineHealth$$serializer.INSTANCE, xtream);
                    seen |= 0x100;
                    break;
                // An index above 8 throws UnknownFieldException and leaves before endStructure is
                // called.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // The mask comes first, followed by the nine values in descriptor index order.
        return new PlaylistHealth(seen, playlistId, ok, error, live, movies, series, epgPrograms, loadedAt, xtream);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Copies every field except ok into locals first, then writes elements strictly in index order
     * between beginStructure and endStructure. For example, a value with error "" and only movies
     * set among the nullable fields, sent to an encoder whose shouldEncodeDefaults returns false,
     * writes elements 0, 1 and 4.
     */
    public final void serialize(Encoder encoder, PlaylistHealth value) {
        SerialDescriptor descriptor = PlaylistHealth$$serializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        long playlistId = value.playlistId;
        XtreamLineHealth xtream = value.xtream;
        Long loadedAt = value.loadedAt;
        Integer epgPrograms = value.epgPrograms;
        Integer series = value.series;
        Integer movies = value.movies;
        Integer live = value.live;
        String error = value.error;
        output.encodeLongElement(descriptor, 0, playlistId);
        output.encodeBooleanElement(descriptor, 1, value.ok);
        // error is left out when it compares equal to the empty string, unless
        // output.shouldEncodeDefaults(descriptor) is true.
        if (output.shouldEncodeDefaults(descriptor) || !RuntimeHelpers.areEqual(error, "")) {
            output.encodeStringElement(descriptor, 2, error);
        }
        // The remaining six elements are left out only when null, unless output.shouldEncodeDefaults(descriptor) is
        // true. A count of 0 is still written.
        if (output.shouldEncodeDefaults(descriptor) || live != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, live);
        }
        if (output.shouldEncodeDefaults(descriptor) || movies != null) {
            output.encodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, movies);
        }
        if (output.shouldEncodeDefaults(descriptor) || series != null) {
            output.encodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, series);
        }
        if (output.shouldEncodeDefaults(descriptor) || epgPrograms != null) {
            output.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, epgPrograms);
        }
        if (output.shouldEncodeDefaults(descriptor) || loadedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, loadedAt);
        }
        if (output.shouldEncodeDefaults(descriptor) || xtream != null) {
            output.encodeNullableSerializableElement(descriptor, 8, XtreamLineHealth$$serializer.INSTANCE, xtream);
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
     * Casts the untyped value and delegates; a non-null value of another type fails with
     * ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlaylistHealth) value);
    }
}
