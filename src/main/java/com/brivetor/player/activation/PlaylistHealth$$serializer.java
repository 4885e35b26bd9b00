package com.brivetor.player.activation;

import unnamed.PlaylistHealth;
import unnamed.XtreamLineHealth;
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
import unnamed.tn;
import unnamed.uk1;
import unnamed.wi3;
import unnamed.xg1;
import unnamed.zv1;

/**
 * Reads and writes PlaylistHealth as nine elements, indexed 0 to 8 in the order the names are
 * added below.
 */
@jg0
public final class PlaylistHealth$$serializer implements n21 {
    public static final int $stable = 0;
    public static final PlaylistHealth$$serializer INSTANCE = new PlaylistHealth$$serializer();
    private static final fa3 descriptor;

    static {
        gr2 serialDescriptor = new gr2("com.brivetor.player.activation.PlaylistHealth", INSTANCE, 9);
        // playlistId and ok are marked false and are written on every call. The other seven are
        // marked true.
        serialDescriptor.l("playlistId", false);
        serialDescriptor.l("ok", false);
        serialDescriptor.l("error", true);
        serialDescriptor.l("live", true);
        serialDescriptor.l("movies", true);
        serialDescriptor.l("series", true);
        serialDescriptor.l("epgPrograms", true);
        serialDescriptor.l("loadedAt", true);
        serialDescriptor.l("xtream", true);
        descriptor = serialDescriptor;
    }

    private PlaylistHealth$$serializer() {}

    @Override
    public final uk1[] childSerializers() {
        zv1 longSerializer = zv1.a;
        xg1 intSerializer = xg1.a;
        // The four counts, loadedAt and xtream each go through m23.A, while error uses wi3.a
        // directly. The array order must match the element indexes.
        uk1 liveSerializer = m23.A(intSerializer);
        uk1 moviesSerializer = m23.A(intSerializer);
        uk1 seriesSerializer = m23.A(intSerializer);
        uk1 epgProgramsSerializer = m23.A(intSerializer);
        uk1 loadedAtSerializer = m23.A(longSerializer);
        uk1 xtreamSerializer = m23.A(XtreamLineHealth$$serializer.INSTANCE);
        return new uk1[]{longSerializer, tn.a, wi3.a, liveSerializer, moviesSerializer, seriesSerializer,
                epgProgramsSerializer, loadedAtSerializer, xtreamSerializer};
    }

    @Override
    public final PlaylistHealth deserialize(sa0 decoder) {
        fa3 descriptor = PlaylistHealth$$serializer.descriptor;
        f30 input = decoder.b(descriptor);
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
        // ok starts false, so it reads as false when element 1 never arrives. Only bit 2 of seen
        // shows that it was read.
        boolean ok = false;
        while (reading) {
            int index = input.k(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    playlistId = input.C(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    ok = input.s(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    error = input.o(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    live = (Integer) input.j(descriptor, 3, xg1.a, live);
                    seen |= 8;
                    break;
                case 4:
                    movies = (Integer) input.j(descriptor, 4, xg1.a, movies);
                    seen |= 0x10;
                    break;
                case 5:
                    series = (Integer) input.j(descriptor, 5, xg1.a, series);
                    seen |= 0x20;
                    break;
                case 6:
                    epgPrograms = (Integer) input.j(descriptor, 6, xg1.a, epgPrograms);
                    seen |= 0x40;
                    break;
                case 7:
                    loadedAt = (Long) input.j(descriptor, 7, zv1.a, loadedAt);
                    seen |= 0x80;
                    break;
                case 8:
                    xtream = (XtreamLineHealth) input.j(descriptor, 8, XtreamLineHealth$$serializer.INSTANCE, xtream);
                    seen |= 0x100;
                    break;
                default:
                    throw new hy3(index);
            }
        }
        input.r(descriptor);
        // Unread elements reach the constructor as null, 0 or false, and seen marks the read ones.
        // Example: if playlistId, ok and live were read, seen = 1 | 2 | 8 = 11.
        return new PlaylistHealth(seen, playlistId, ok, error, live, movies, series, epgPrograms, loadedAt, xtream);
    }

    @Override
    public final fa3 getDescriptor() {
        return descriptor;
    }

    public final void serialize(ep0 encoder, PlaylistHealth value) {
        fa3 descriptor = PlaylistHealth$$serializer.descriptor;
        mi3 output = encoder.b(descriptor);
        long playlistId = value.playlistId;
        XtreamLineHealth xtream = value.xtream;
        Long loadedAt = value.loadedAt;
        Integer epgPrograms = value.epgPrograms;
        Integer series = value.series;
        Integer movies = value.movies;
        Integer live = value.live;
        String error = value.error;
        // Elements 0 and 1 go out without any check.
        output.s(descriptor, 0, playlistId);
        output.o(descriptor, 1, value.ok);
        // error is left out when it compares equal to the empty string, unless
        // output.x(descriptor) is true.
        if (output.x(descriptor) || !rh1.g(error, "")) {
            output.v(descriptor, 2, error);
        }
        // The remaining six elements are left out only when null, unless output.x(descriptor) is
        // true. A count of 0 is still written.
        if (output.x(descriptor) || live != null) {
            output.t(descriptor, 3, xg1.a, live);
        }
        if (output.x(descriptor) || movies != null) {
            output.t(descriptor, 4, xg1.a, movies);
        }
        if (output.x(descriptor) || series != null) {
            output.t(descriptor, 5, xg1.a, series);
        }
        if (output.x(descriptor) || epgPrograms != null) {
            output.t(descriptor, 6, xg1.a, epgPrograms);
        }
        if (output.x(descriptor) || loadedAt != null) {
            output.t(descriptor, 7, zv1.a, loadedAt);
        }
        if (output.x(descriptor) || xtream != null) {
            output.t(descriptor, 8, XtreamLineHealth$$serializer.INSTANCE, xtream);
        }
        output.w(descriptor);
    }

    @Override
    public uk1[] typeParametersSerializers() {
        return rh1.r;
    }

    @Override
    public void serialize(ep0 encoder, Object value) {
        serialize(encoder, (PlaylistHealth) value);
    }
}
