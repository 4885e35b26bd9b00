package com.brivetor.player.activation;

import unnamed.Support;
import unnamed.ep0;
import unnamed.f30;
import unnamed.fa3;
import unnamed.gr2;
import unnamed.hy3;
import unnamed.jg0;
import unnamed.mi3;
import unnamed.n21;
import unnamed.rh1;
import unnamed.sa0;
import unnamed.uk1;
import unnamed.wi3;

@jg0
public final class Support$$serializer implements n21 {
    public static final int $stable = 0;
    public static final Support$$serializer INSTANCE = new Support$$serializer();
    private static final fa3 descriptor;

    static {
        // Both elements are marked true. Input with neither element ends with seen = 0 and both
        // strings null.
        gr2 serialDescriptor = new gr2("com.brivetor.player.activation.Support", INSTANCE, 2);
        serialDescriptor.l("whatsapp", true);
        serialDescriptor.l("text", true);
        descriptor = serialDescriptor;
    }

    private Support$$serializer() {}

    @Override
    public final uk1[] childSerializers() {
        uk1[] serializers = new uk1[2];
        // Both slots share wi3.a; index 0 is whatsapp and index 1 is text.
        serializers[1] = serializers[0] = wi3.a;
        return serializers;
    }

    @Override
    public final Support deserialize(sa0 decoder) {
        fa3 descriptor = Support$$serializer.descriptor;
        f30 input = decoder.b(descriptor);
        String whatsapp = null;
        boolean reading = true;
        // Bit i marks element i as read.
        int seen = 0;
        String text = null;
        while (reading) {
            int index = input.k(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    whatsapp = input.o(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    text = input.o(descriptor, 1);
                    seen |= 2;
                    break;
                default:
                    throw new hy3(index);
            }
        }
        input.r(descriptor);
        return new Support(seen, whatsapp, text);
    }

    @Override
    public final fa3 getDescriptor() {
        return descriptor;
    }

    public final void serialize(ep0 encoder, Support value) {
        String text = value.text;
        String whatsapp = value.whatsapp;
        fa3 descriptor = Support$$serializer.descriptor;
        mi3 output = encoder.b(descriptor);
        // Each string is left out when it compares equal to the empty string, unless
        // output.x(descriptor) is true. A Support with both strings empty can therefore produce no
        // elements at all.
        if (output.x(descriptor) || !rh1.g(whatsapp, "")) {
            output.v(descriptor, 0, whatsapp);
        }
        if (output.x(descriptor) || !rh1.g(text, "")) {
            output.v(descriptor, 1, text);
        }
        output.w(descriptor);
    }

    @Override
    public uk1[] typeParametersSerializers() {
        return rh1.r;
    }

    @Override
    public void serialize(ep0 encoder, Object value) {
        serialize(encoder, (Support) value);
    }
}
