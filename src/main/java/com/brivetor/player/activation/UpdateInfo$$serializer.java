package com.brivetor.player.activation;

import unnamed.UpdateInfo;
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
import unnamed.tn;
import unnamed.uk1;
import unnamed.wi3;
import unnamed.xg1;
import unnamed.zv1;

@jg0
public final class UpdateInfo$$serializer implements n21 {
    public static final int $stable = 0;
    public static final UpdateInfo$$serializer INSTANCE = new UpdateInfo$$serializer();
    private static final fa3 descriptor;

    static {
        // There are seven elements. notes (index 2) and mandatory (index 5) are marked true; the
        // other five are marked false and are written on every call.
        gr2 serialDescriptor = new gr2("com.brivetor.player.activation.UpdateInfo", INSTANCE, 7);
        serialDescriptor.l("versionCode", false);
        serialDescriptor.l("versionName", false);
        serialDescriptor.l("notes", true);
        serialDescriptor.l("size", false);
        serialDescriptor.l("sha256", false);
        serialDescriptor.l("mandatory", true);
        serialDescriptor.l("url", false);
        descriptor = serialDescriptor;
    }

    private UpdateInfo$$serializer() {}

    @Override
    public final uk1[] childSerializers() {
        uk1[] serializers = new uk1[7];
        // The slot order is int, string, string, long, string, tn.a, string, and it must follow
        // the descriptor's index order.
        serializers[0] = xg1.a;
        wi3 stringSerializer = wi3.a;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = zv1.a;
        serializers[4] = stringSerializer;
        serializers[5] = tn.a;
        serializers[6] = stringSerializer;
        return serializers;
    }

    @Override
    public final UpdateInfo deserialize(sa0 decoder) {
        fa3 descriptor = UpdateInfo$$serializer.descriptor;
        f30 input = decoder.b(descriptor);
        // Bit i marks element i as read.
        int seen = 0;
        int versionCode = 0;
        // mandatory starts false, the same value serialize leaves out, so an absent element and a
        // false one both come back false.
        boolean mandatory = false;
        String versionName = null;
        String notes = null;
        String sha256 = null;
        String url = null;
        long size = 0L;
        boolean reading = true;
        while (reading) {
            int index = input.k(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    versionCode = input.y(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    versionName = input.o(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    notes = input.o(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    size = input.C(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    sha256 = input.o(descriptor, 4);
                    seen |= 0x10;
                    break;
                case 5:
                    mandatory = input.s(descriptor, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    url = input.o(descriptor, 6);
                    seen |= 0x40;
                    break;
                default:
                    throw new hy3(index);
            }
        }
        input.r(descriptor);
        // Example: if every element except notes and mandatory was read, seen = 1 | 2 | 8 | 0x10 |
        // 0x40 = 0x5B = 91.
        return new UpdateInfo(seen, versionCode, versionName, notes, size, sha256, mandatory, url);
    }

    @Override
    public final fa3 getDescriptor() {
        return descriptor;
    }

    public final void serialize(ep0 encoder, UpdateInfo value) {
        fa3 descriptor = UpdateInfo$$serializer.descriptor;
        mi3 output = encoder.b(descriptor);
        int versionCode = value.versionCode;
        boolean mandatory = value.mandatory;
        String notes = value.notes;
        // Elements go out in index order 0 to 6, with the two optional ones checked where their
        // indexes fall.
        output.r(0, versionCode, descriptor);
        output.v(descriptor, 1, value.versionName);
        if (output.x(descriptor) || !rh1.g(notes, "")) {
            output.v(descriptor, 2, notes);
        }
        output.s(descriptor, 3, value.size);
        output.v(descriptor, 4, value.sha256);
        // mandatory is written only when it is true or when output.x(descriptor) is true; a false
        // value is left out.
        if (output.x(descriptor) || mandatory) {
            output.o(descriptor, 5, mandatory);
        }
        output.v(descriptor, 6, value.url);
        output.w(descriptor);
    }

    @Override
    public uk1[] typeParametersSerializers() {
        return rh1.r;
    }

    @Override
    public void serialize(ep0 encoder, Object value) {
        serialize(encoder, (UpdateInfo) value);
    }
}
