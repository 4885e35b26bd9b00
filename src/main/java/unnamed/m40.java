package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Media3 stand-in for DefaultRenderersFactory: decides which tracks can be played. a enables
 * decoder fallback (any video format), b the extension decoders (Dolby and DTS audio).
 */
public final class m40 {
    private static final Set<String> EXTENSION = new HashSet<>(Arrays.asList(
            "audio/ac3", "audio/eac3", "audio/eac3-joc", "audio/vnd.dts", "audio/vnd.dts.hd", "audio/true-hd"));
    public boolean a;
    public boolean b;
    public Context c;
    public cn d;

    public m40(int unused) {
    }

    public boolean supports(TrackFormat format) {
        String mime = format.n;
        if (mime == null || mime.startsWith("text/") || mime.startsWith("application/")) return true;
        if (d.a(mime)) return true;
        if (b && EXTENSION.contains(mime)) return true;
        return a && mime.startsWith("video/");
    }
}
