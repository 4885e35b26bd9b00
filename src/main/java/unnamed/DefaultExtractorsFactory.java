package unnamed;

/**
 * Media3 stand-in for DefaultExtractorsFactory: recognises a container from its first bytes.
 * tsFlags holds the TS extractor flags; constantBitrateSeekingEnabled seeks in streams without an
 * index by byte offset.
 */
public final class DefaultExtractorsFactory {
    public int tsFlags;
    public boolean constantBitrateSeekingEnabled;

    /** Name of the container these bytes start, or null when no extractor reads it. */
    public synchronized String sniff(byte[] b, int n) {
        if (n >= 189 && (b[0] & 0xFF) == 0x47 && (b[188] & 0xFF) == 0x47) return "ts";
        if (n >= 1 && (b[0] & 0xFF) == 0x47 && n < 189) return "ts";
        if (n >= 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') return "mp4";
        if (n >= 8 && b[4] == 'm' && b[5] == 'o' && b[6] == 'o' && b[7] == 'v') return "mp4";
        if (n >= 4 && (b[0] & 0xFF) == 0x1A && (b[1] & 0xFF) == 0x45 && (b[2] & 0xFF) == 0xDF && (b[3] & 0xFF) == 0xA3) return "mkv";
        if (n >= 3 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') return "mp3";
        if (n >= 2 && (b[0] & 0xFF) == 0xFF && ((b[1] & 0xF6) == 0xF0)) return "adts";
        if (n >= 2 && (b[0] & 0xFF) == 0xFF && ((b[1] & 0xE0) == 0xE0)) return "mp3";
        if (n >= 3 && b[0] == 'F' && b[1] == 'L' && b[2] == 'V') return "flv";
        if (n >= 4 && b[0] == 'O' && b[1] == 'g' && b[2] == 'g' && b[3] == 'S') return "ogg";
        if (n >= 4 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F') return "wav";
        if (n >= 6 && new String(b, 0, 6, java.nio.charset.StandardCharsets.US_ASCII).equals("WEBVTT")) return "webvtt";
        return null;
    }

    public synchronized boolean seekable() {
        return constantBitrateSeekingEnabled;
    }
}
