package com.brivetor.player.activation;

import java.util.List;

import unnamed.HelloResponse;
import unnamed.Support;
import unnamed.UpdateInfo;
import unnamed.dn1;
import unnamed.ep0;
import unnamed.f30;
import unnamed.fa3;
import unnamed.gr2;
import unnamed.hy3;
import unnamed.jg0;
import unnamed.m23;
import unnamed.mi3;
import unnamed.n21;
import unnamed.rh1;
import unnamed.sa0;
import unnamed.uk1;
import unnamed.wi3;
import unnamed.wo0;
import unnamed.xg1;
import unnamed.zv1;

/**
 * Reads and writes HelloResponse as twelve elements. An element's index is the same number in the
 * descriptor, childSerializers, deserialize and serialize, so adding or moving an element means
 * changing all four together.
 */
@jg0
public final class HelloResponse$$serializer implements n21 {
    public static final int $stable = 0;
    public static final HelloResponse$$serializer INSTANCE = new HelloResponse$$serializer();
    private static final fa3 descriptor;

    static {
        // The final 12 is the element count. Each name below takes the next index, from status at
        // 0 to offlineGraceHours at 11. Only status is marked false; the other eleven are marked
        // true.
        gr2 serialDescriptor = new gr2("com.brivetor.player.activation.HelloResponse", INSTANCE, 12);
        serialDescriptor.l("status", false);
        serialDescriptor.l("mac", true);
        serialDescriptor.l("expiresAt", true);
        serialDescriptor.l("serverTime", true);
        serialDescriptor.l("clientName", true);
        serialDescriptor.l("pinResetToken", true);
        serialDescriptor.l("playlists", true);
        serialDescriptor.l("update", true);
        serialDescriptor.l("message", true);
        serialDescriptor.l("support", true);
        serialDescriptor.l("checkIntervalMinutes", true);
        serialDescriptor.l("offlineGraceHours", true);
        descriptor = serialDescriptor;
    }

    private HelloResponse$$serializer() {}

    @Override
    public final uk1[] childSerializers() {
        // Element 6 takes its serializer from slot 6 of HelloResponse.childSerializers.
        // Deserialize and serialize read that same slot, so the three stay in step.
        dn1[] lazySerializers = HelloResponse.childSerializers;
        uk1[] serializers = new uk1[12];
        wi3 stringSerializer = wi3.a;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        zv1 longSerializer = zv1.a;
        // Element 2 is a Long object that may stay null. Element 3 is a plain long that starts at
        // 0.
        serializers[2] = m23.A(longSerializer);
        serializers[3] = longSerializer;
        serializers[4] = stringSerializer;
        serializers[5] = stringSerializer;
        serializers[6] = (uk1) lazySerializers[6].getValue();
        serializers[7] = m23.A(UpdateInfo$$serializer.INSTANCE);
        serializers[8] = stringSerializer;
        serializers[9] = Support$$serializer.INSTANCE;
        xg1 intSerializer = xg1.a;
        serializers[10] = intSerializer;
        serializers[11] = intSerializer;
        return serializers;
    }

    @Override
    public final HelloResponse deserialize(sa0 decoder) {
        fa3 descriptor = HelloResponse$$serializer.descriptor;
        f30 input = decoder.b(descriptor);
        dn1[] lazySerializers = HelloResponse.childSerializers;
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
            // Each k call returns the next element index, and -1 ends the loop. Elements may
            // arrive in any order, and each case only sets its own variable and bit.
            int index = input.k(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    status = input.o(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    mac = input.o(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    expiresAt = (Long) input.j(descriptor, 2, zv1.a, expiresAt);
                    seen |= 4;
                    break;
                case 3:
                    serverTime = input.C(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    clientName = input.o(descriptor, 4);
                    seen |= 0x10;
                    break;
                case 5:
                    pinResetToken = input.o(descriptor, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    playlists = (List) input.x(descriptor, 6, (uk1) lazySerializers[6].getValue(), playlists);
                    seen |= 0x40;
                    break;
                case 7:
                    update = (UpdateInfo) input.j(descriptor, 7, UpdateInfo$$serializer.INSTANCE, update);
                    seen |= 0x80;
                    break;
                case 8:
                    message = input.o(descriptor, 8);
                    seen |= 0x100;
                    break;
                case 9:
                    support = (Support) input.x(descriptor, 9, Support$$serializer.INSTANCE, support);
                    seen |= 0x200;
                    break;
                case 10:
                    checkIntervalMinutes = input.y(descriptor, 10);
                    seen |= 0x400;
                    break;
                case 11:
                    offlineGraceHours = input.y(descriptor, 11);
                    seen |= 0x800;
                    break;
                // An index outside 0 to 11 throws hy3 instead of being skipped.
                default:
                    throw new hy3(index);
            }
        }
        input.r(descriptor);
        // Elements that never arrived reach the constructor as null or 0, and the seen mask marks
        // which ones were actually read. Example: if only status and serverTime were read, seen =
        // 1 | 8 = 9.
        return new HelloResponse(seen, status, mac, expiresAt, serverTime, clientName, pinResetToken,
                playlists, update, message, support, checkIntervalMinutes, offlineGraceHours);
    }

    @Override
    public final fa3 getDescriptor() {
        return descriptor;
    }

    public final void serialize(ep0 encoder, HelloResponse value) {
        int offlineGraceHours = value.offlineGraceHours;
        fa3 descriptor = HelloResponse$$serializer.descriptor;
        mi3 output = encoder.b(descriptor);
        dn1[] lazySerializers = HelloResponse.childSerializers;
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
        // Element 0 is written every time. Each later element is written when output.x(descriptor)
        // is true or its value differs from the one compared against in its condition.
        output.v(descriptor, 0, status);
        if (output.x(descriptor) || !rh1.g(mac, "")) {
            output.v(descriptor, 1, mac);
        }
        if (output.x(descriptor) || expiresAt != null) {
            output.t(descriptor, 2, zv1.a, expiresAt);
        }
        if (output.x(descriptor) || serverTime != 0L) {
            output.s(descriptor, 3, serverTime);
        }
        if (output.x(descriptor) || !rh1.g(clientName, "")) {
            output.v(descriptor, 4, clientName);
        }
        if (output.x(descriptor) || !rh1.g(pinResetToken, "")) {
            output.v(descriptor, 5, pinResetToken);
        }
        // Playlists are compared with wo0.j rather than with null, so a list equal to wo0.j is
        // left out.
        if (output.x(descriptor) || !rh1.g(playlists, wo0.j)) {
            output.u(descriptor, 6, (uk1) lazySerializers[6].getValue(), playlists);
        }
        if (output.x(descriptor) || update != null) {
            output.t(descriptor, 7, UpdateInfo$$serializer.INSTANCE, update);
        }
        if (output.x(descriptor) || !rh1.g(message, "")) {
            output.v(descriptor, 8, message);
        }
        // A new Support is built on each call just for this comparison. A support equal to it is
        // left out.
        if (output.x(descriptor) || !rh1.g(support, new Support())) {
            output.u(descriptor, 9, Support$$serializer.INSTANCE, support);
        }
        // Element 10 is left out when it is 120, and element 11 when it is 48, unless
        // output.x(descriptor) is true. Deserialize itself starts both at 0 and passes the mask
        // on.
        if (output.x(descriptor) || checkIntervalMinutes != 120) {
            output.r(10, checkIntervalMinutes, descriptor);
        }
        if (output.x(descriptor) || offlineGraceHours != 48) {
            output.r(11, offlineGraceHours, descriptor);
        }
        output.w(descriptor);
    }

    @Override
    public uk1[] typeParametersSerializers() {
        return rh1.r;
    }

    @Override
    public void serialize(ep0 encoder, Object value) {
        // The Object overload casts first, so a value of any other type fails here with
        // ClassCastException.
        serialize(encoder, (HelloResponse) value);
    }
}
