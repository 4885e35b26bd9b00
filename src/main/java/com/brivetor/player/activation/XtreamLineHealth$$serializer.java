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
import unnamed.RecomposerFactory;
import unnamed.SerialDescriptor;
import unnamed.Serializable;
import unnamed.StringSerializer;
import unnamed.UnknownFieldException;
import unnamed.XtreamLineHealth;

@Serializable
public final class XtreamLineHealth$$serializer implements GeneratedSerializer {
    public static final int $stable = 0;
    public static final XtreamLineHealth$$serializer INSTANCE = new XtreamLineHealth$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor =
                new PluginGeneratedSerialDescriptor("com.brivetor.player.activation.XtreamLineHealth", INSTANCE, 5);
        generatedDescriptor.l("status", false);
        generatedDescriptor.l("expDate", true);
        generatedDescriptor.l("maxConnections", true);
        generatedDescriptor.l("activeConnections", true);
        generatedDescriptor.l("isTrial", true);
        descriptor = generatedDescriptor;
    }

    private XtreamLineHealth$$serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
        // Only expDate, maxConnections and activeConnections are wrapped as nullable. status and
        // isTrial use plain serializers, in the same index order as the descriptor.
        KSerializer expDateSerializer = CloseableUtils.nullable(LongSerializer.a);
        IntSerializer intSerializer = IntSerializer.a;
        KSerializer maxConnectionsSerializer = CloseableUtils.nullable(intSerializer);
        KSerializer activeConnectionsSerializer = CloseableUtils.nullable(intSerializer);
        return new KSerializer[]{StringSerializer.a, expDateSerializer, maxConnectionsSerializer,
                activeConnectionsSerializer, BooleanSerializer.a};
    }

    @Override
    public final XtreamLineHealth deserialize(Decoder decoder) {
        SerialDescriptor descriptor = XtreamLineHealth$$serializer.descriptor;
        CompositeDecoder input = decoder.b(descriptor);
        // Bit mask of the elements that were present in the input
        int seenMask = 0;
        // isTrial starts false and the other fields start null, so an element absent from the
        // input keeps that value.
        boolean isTrial = false;
        String status = null;
        Long expDate = null;
        Integer maxConnections = null;
        Integer activeConnections = null;
        boolean reading = true;
        while (reading) {
            int index = input.k(descriptor);
            switch (index) {
                // -1 ends the loop. Any index outside 0 to 4 throws UnknownFieldException instead
                // of being skipped.
                case -1:
                    reading = false;
                    break;
                case 0:
                    status = input.o(descriptor, 0);
                    // Each element sets bit 1 << index. For example, input with only status and
                    // isTrial gives 0x01 | 0x10 = 0x11.
                    seenMask |= 1;
                    break;
                case 1:
                    expDate = (Long) input.j(descriptor, 1, LongSerializer.a, expDate);
                    seenMask |= 2;
                    break;
                case 2:
                    maxConnections = (Integer) input.j(descriptor, 2, IntSerializer.a, maxConnections);
                    seenMask |= 4;
                    break;
                case 3:
                    activeConnections = (Integer) input.j(descriptor, 3, IntSerializer.a, activeConnections);
                    seenMask |= 8;
                    break;
                case 4:
                    isTrial = input.s(descriptor, 4);
                    seenMask |= 0x10;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.r(descriptor);
        // The mask travels with the values, so a field left at null or false can still be told
        // apart from one that was actually read.
        return new XtreamLineHealth(seenMask, status, expDate, maxConnections, activeConnections, isTrial);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, XtreamLineHealth value) {
        SerialDescriptor descriptor = XtreamLineHealth$$serializer.descriptor;
        CompositeEncoder output = encoder.b(descriptor);
        String status = value.status;
        boolean isTrial = value.isTrial;
        Integer activeConnections = value.activeConnections;
        Integer maxConnections = value.maxConnections;
        Long expDate = value.expDate;
        // status is written on every call. The four optional elements are written when set
        // (non-null, or true for isTrial) or when output.x(descriptor) returns true.
        output.v(descriptor, 0, status);
        // Optional elements are written only when they differ from their defaults
        if (output.x(descriptor) || expDate != null) {
            output.t(descriptor, 1, LongSerializer.a, expDate);
        }
        if (output.x(descriptor) || maxConnections != null) {
            output.t(descriptor, 2, IntSerializer.a, maxConnections);
        }
        if (output.x(descriptor) || activeConnections != null) {
            output.t(descriptor, 3, IntSerializer.a, activeConnections);
        }
        if (output.x(descriptor) || isTrial) {
            output.o(descriptor, 4, isTrial);
        }
        output.w(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return RecomposerFactory.emptySerializers;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (XtreamLineHealth) value);
    }
}
