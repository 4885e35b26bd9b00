package com.brivetor.player.activation;

import unnamed.Playlist;
import unnamed.XtreamLogin;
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
import unnamed.zv1;

/** Serializer for {@link Playlist}. */
@jg0
public final class RemotePlaylist$$serializer implements n21 {
    public static final int $stable = 0;
    public static final RemotePlaylist$$serializer INSTANCE = new RemotePlaylist$$serializer();
    private static final fa3 descriptor;

    static {
        // The serial name is RemotePlaylist, while the values built and written are Playlist.
        // There are eight elements, from id at 0 to updatedAt at 7.
        gr2 serialDescriptor = new gr2("com.brivetor.player.activation.RemotePlaylist", INSTANCE, 8);
        // id, name and type are marked false and are written on every call.
        serialDescriptor.l("id", false);
        serialDescriptor.l("name", false);
        serialDescriptor.l("type", false);
        serialDescriptor.l("m3uUrl", true);
        serialDescriptor.l("xtream", true);
        serialDescriptor.l("epgUrl", true);
        serialDescriptor.l("userAgent", true);
        serialDescriptor.l("updatedAt", true);
        descriptor = serialDescriptor;
    }

    private RemotePlaylist$$serializer() {}

    @Override
    public final uk1[] childSerializers() {
        wi3 stringSerializer = wi3.a;
        // m3uUrl, xtream, epgUrl and userAgent go through m23.A and may be null. id and updatedAt
        // share zv1.a and are plain longs.
        uk1 m3uUrlSerializer = m23.A(stringSerializer);
        uk1 xtreamSerializer = m23.A(XtreamLogin$$serializer.INSTANCE);
        uk1 epgUrlSerializer = m23.A(stringSerializer);
        uk1 userAgentSerializer = m23.A(stringSerializer);
        uk1[] serializers = new uk1[8];
        zv1 longSerializer = zv1.a;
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

    @Override
    public final Playlist deserialize(sa0 decoder) {
        fa3 descriptor = RemotePlaylist$$serializer.descriptor;
        f30 input = decoder.b(descriptor);
        String userAgent = null;
        // Bit i marks element i as read.
        int seen = 0;
        long id = 0L;
        // updatedAt starts at 0, the same value serialize leaves out. An absent element therefore
        // also comes back as 0, with only bit 0x80 in seen telling the two cases apart.
        long updatedAt = 0L;
        String name = null;
        String type = null;
        String m3uUrl = null;
        XtreamLogin xtream = null;
        String epgUrl = null;
        boolean reading = true;
        while (reading) {
            int index = input.k(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.C(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    name = input.o(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    type = input.o(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    m3uUrl = (String) input.j(descriptor, 3, wi3.a, m3uUrl);
                    seen |= 8;
                    break;
                case 4:
                    xtream = (XtreamLogin) input.j(descriptor, 4, XtreamLogin$$serializer.INSTANCE, xtream);
                    seen |= 0x10;
                    break;
                case 5:
                    epgUrl = (String) input.j(descriptor, 5, wi3.a, epgUrl);
                    seen |= 0x20;
                    break;
                case 6:
                    userAgent = (String) input.j(descriptor, 6, wi3.a, userAgent);
                    seen |= 0x40;
                    break;
                case 7:
                    updatedAt = input.C(descriptor, 7);
                    seen |= 0x80;
                    break;
                default:
                    throw new hy3(index);
            }
        }
        input.r(descriptor);
        // Example: if only id, name and type were read, seen = 1 | 2 | 4 = 7 and the other five
        // values stay null or 0.
        return new Playlist(seen, id, name, type, m3uUrl, xtream, epgUrl, userAgent, updatedAt);
    }

    @Override
    public final fa3 getDescriptor() {
        return descriptor;
    }

    public final void serialize(ep0 encoder, Playlist value) {
        fa3 descriptor = RemotePlaylist$$serializer.descriptor;
        mi3 output = encoder.b(descriptor);
        long id = value.id;
        long updatedAt = value.updatedAt;
        String userAgent = value.userAgent;
        String epgUrl = value.epgUrl;
        XtreamLogin xtream = value.xtream;
        String m3uUrl = value.m3uUrl;
        output.s(descriptor, 0, id);
        output.v(descriptor, 1, value.name);
        output.v(descriptor, 2, value.type);
        // The four nullable elements are left out only when null. An empty string is still
        // written.
        if (output.x(descriptor) || m3uUrl != null) {
            output.t(descriptor, 3, wi3.a, m3uUrl);
        }
        if (output.x(descriptor) || xtream != null) {
            output.t(descriptor, 4, XtreamLogin$$serializer.INSTANCE, xtream);
        }
        if (output.x(descriptor) || epgUrl != null) {
            output.t(descriptor, 5, wi3.a, epgUrl);
        }
        if (output.x(descriptor) || userAgent != null) {
            output.t(descriptor, 6, wi3.a, userAgent);
        }
        // updatedAt is left out when 0, unless output.x(descriptor) is true.
        if (output.x(descriptor) || updatedAt != 0L) {
            output.s(descriptor, 7, updatedAt);
        }
        output.w(descriptor);
    }

    @Override
    public uk1[] typeParametersSerializers() {
        return rh1.r;
    }

    @Override
    public void serialize(ep0 encoder, Object value) {
        serialize(encoder, (Playlist) value);
    }
}
