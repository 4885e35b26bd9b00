/*
 * Answers whether a MIME type is in a fixed set of platform-decodable formats;
 * DefaultRenderersFactory asks this before its extension and fallback rules.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Media3 stand-in for DefaultMediaCodecAdapterFactory: which formats the platform decoders take. */
public final class DefaultMediaCodecAdapterFactory {
    /**
     * Lookup is exact string equality, so "video/AVC" or a type carrying parameters is not found.
     */
    private static final Set<String> PLATFORM = new HashSet<>(Arrays.asList(
            "video/avc", "video/hevc", "video/x-vnd.on2.vp8", "video/x-vnd.on2.vp9", "video/av01", "video/mp4v-es",
            "video/mpeg2", "audio/mp4a-latm", "audio/mpeg", "audio/mpeg-L2", "audio/opus", "audio/vorbis",
            "audio/flac", "audio/raw", "audio/3gpp", "audio/amr-wb"));
    public final Context context;

    public DefaultMediaCodecAdapterFactory(Context context) {
        this.context = context;
    }

    public boolean supportsMimeType(String mimeType) {
        // A null mimeType just returns false, as the set holds no null.
        return PLATFORM.contains(mimeType);
    }
}
