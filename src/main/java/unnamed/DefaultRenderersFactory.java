package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Media3 stand-in for DefaultRenderersFactory: decides which tracks can be played.
 * enableDecoderFallback takes any video format, extensionRenderersEnabled the extension decoders
 * (Dolby and DTS audio).
 */
public final class DefaultRenderersFactory {
    private static final Set<String> EXTENSION = new HashSet<>(Arrays.asList(
            "audio/ac3", "audio/eac3", "audio/eac3-joc", "audio/vnd.dts", "audio/vnd.dts.hd", "audio/true-hd"));
    public boolean enableDecoderFallback;
    public boolean extensionRenderersEnabled;
    public Context context;
    public DefaultMediaCodecAdapterFactory codecAdapterFactory;

    public DefaultRenderersFactory(int unused) {
    }

    public boolean supports(TrackFormat format) {
        String mime = format.sampleMimeType;
        if (mime == null || mime.startsWith("text/") || mime.startsWith("application/")) return true;
        if (codecAdapterFactory.supportsMimeType(mime)) return true;
        if (extensionRenderersEnabled && EXTENSION.contains(mime)) return true;
        return enableDecoderFallback && mime.startsWith("video/");
    }
}
