/*
 * Converts XtreamLogin values, made of three required strings (server, username and password), to
 * and from the structured form of kotlinx.serialization. The static descriptor fixes indices 0 to
 * 2, and the childSerializers array, the decode switch and the encode calls all follow those
 * indices. Decoding reads whatever elements the input offers, in any order, and passes a presence
 * bit mask with the three strings to the XtreamLogin constructor. Encoding writes all three every
 * time.
 */
package com.brivetor.player.activation;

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
import kotlinx.serialization.UnknownFieldException;
import unnamed.XtreamLogin;

@Serializable
public final class XtreamLogin$$serializer implements GeneratedSerializer {
    public static final int $stable = 0;
    public static final XtreamLogin$$serializer INSTANCE = new XtreamLogin$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor =
                new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.XtreamLogin", INSTANCE, 3);
        // The false flag marks each element as not optional, so the descriptor treats all three as
        // required.
        generatedDescriptor.addElement("server", false);
        generatedDescriptor.addElement("username", false);
        generatedDescriptor.addElement("password", false);
        descriptor = generatedDescriptor;
    }

    private XtreamLogin$$serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
        // One shared StringSerializer fills every slot, with one slot per element index.
        KSerializer[] serializers = new KSerializer[3];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        return serializers;
    }

    @Override
    public final XtreamLogin deserialize(Decoder decoder) {
        SerialDescriptor descriptor = XtreamLogin$$serializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // All three strings start null, so an element missing from the input reaches the
        // constructor as null with its bit clear in seenMask.
        String server = null;
        boolean reading = true;
        // Bit mask of the elements that were present in the input
        int seenMask = 0;
        String username = null;
        String password = null;
        // Elements are read in the order the decoder reports them, not in index order. A -1 ends
        // the loop, and any other unknown index throws UnknownFieldException.
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    server = input.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    username = input.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    password = input.decodeStringElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // With all three elements present, seenMask is 1 | 2 | 4 = 7. A missing password leaves it
        // at 3.
        return new XtreamLogin(seenMask, server, username, password);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, XtreamLogin value) {
        SerialDescriptor descriptor = XtreamLogin$$serializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // There is no default check here because every element is required, so all three are
        // written in index order on every call.
        output.encodeStringElement(descriptor, 0, value.server);
        output.encodeStringElement(descriptor, 1, value.username);
        output.encodeStringElement(descriptor, 2, value.password);
        output.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return RuntimeHelpers.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Bridges the untyped interface method. A value of any other type fails the cast with
        // ClassCastException.
        serialize(encoder, (XtreamLogin) value);
    }
}
