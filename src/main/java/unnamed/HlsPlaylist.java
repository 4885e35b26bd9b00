/*
 * Parses HLS playlist text into a master playlist or a media playlist. parse checks the #EXTM3U
 * header, then decides the type by whether #EXT-X-STREAM-INF appears anywhere in the text. It
 * walks the lines once, holding the last STREAM-INF attributes or EXTINF duration until the next
 * URI line. That URI is resolved against base and paired with the pending tag. attr and
 * parseDouble serve every tag; a number that fails to parse becomes 0. codecMime maps CODECS
 * entries to MIME types.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Media3 stand-in for HlsPlaylistParser: reads a master playlist (variants, audio and subtitle
 * renditions) or a media playlist (segments, target duration, media sequence, end marker).
 */
public final class HlsPlaylist {
    /**
     * A name of capitals, digits and dashes; the value is either quoted, so it may hold commas as
     * in CODECS="avc1.4d401f,mp4a.40.2", or runs up to the next comma.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    public static final class Variant implements OrderedValue {
        public final String uri;
        public final int bandwidth;
        public final String codecs;
        public final String audioGroup;
        public final String subtitleGroup;

        Variant(String uri, int bandwidth, String codecs, String audioGroup, String subtitleGroup) {
            this.uri = uri;
            this.bandwidth = bandwidth;
            this.codecs = codecs;
            this.audioGroup = audioGroup;
            this.subtitleGroup = subtitleGroup;
        }

        @Override
        public String url() {
            return uri;
        }
    }

    /**
     * type is only ever AUDIO or SUBTITLES, because addRendition returns for every other type.
     */
    public static final class Rendition {
        public final String type;
        public final String groupId;
        public final TrackFormat format;

        Rendition(String type, String groupId, TrackFormat format) {
            this.type = type;
            this.groupId = groupId;
            this.format = format;
        }
    }

    public static final class Segment {
        public final String uri;
        public final long durationUs;
        public final long sequence;

        Segment(String uri, long durationUs, long sequence) {
            this.uri = uri;
            this.durationUs = durationUs;
            this.sequence = sequence;
        }
    }

    public final boolean isMaster;
    /** Variants ordered by bandwidth, lowest first. */
    public final List<OrderedItem> variants = new ArrayList<>();
    public final List<Rendition> renditions = new ArrayList<>();
    public final List<Segment> segments = new ArrayList<>();
    /**
     * Used when no #EXT-X-TARGETDURATION tag is present.
     */
    public long targetDurationUs = 6_000_000L;
    public long mediaSequence;
    public boolean endList;

    private HlsPlaylist(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public static HlsPlaylist parse(String text, Uri base) throws PlaybackException {
        // Dropping CR makes CRLF text split the same as LF text.
        String[] lines = text.replace("\r", "").split("\n");
        int first = 0;
        while (first < lines.length && lines[first].trim().isEmpty()) first++;
        // Blank leading lines are skipped; empty text also throws.
        if (first >= lines.length || !lines[first].trim().startsWith("#EXTM3U")) {
            throw new PlaybackException("Input does not start with the #EXTM3U header.", null,
                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED);
        }
        boolean master = text.contains("#EXT-X-STREAM-INF");
        HlsPlaylist p = new HlsPlaylist(master);
        String pendingInf = null;
        // -1 means no #EXTINF is pending; a media-playlist URI without one is skipped.
        long pendingDurationUs = -1;
        long seq = 0;
        boolean seqRead = false;
        for (int i = first + 1; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                pendingInf = line.substring(18);
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                p.addRendition(line.substring(13), base);
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                p.targetDurationUs = (long) (parseDouble(line.substring(22)) * 1_000_000L);
            } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                // Later segments are numbered up from this value, e.g. 100 gives 100, 101, ...
                seq = (long) parseDouble(line.substring(22));
                p.mediaSequence = seq;
                seqRead = true;
            } else if (line.startsWith("#EXTINF:")) {
                String d = line.substring(8);
                int comma = d.indexOf(',');
                // "#EXTINF:9.009,Title" gives 9,009,000 µs; without a comma the whole rest is
                // parsed.
                pendingDurationUs = (long) (parseDouble(comma >= 0 ? d.substring(0, comma) : d) * 1_000_000L);
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                p.endList = true;
            } else if (!line.startsWith("#")) {
                String uri = resolve(base, line);
                if (master && pendingInf != null) {
                    String bw = attr(pendingInf, "BANDWIDTH");
                    // A missing BANDWIDTH gives 0.
                    int bandwidth = bw == null ? 0 : (int) parseDouble(bw);
                    p.variants.add(new OrderedItem(bandwidth, new Variant(uri, bandwidth, attr(pendingInf, "CODECS"),
                            attr(pendingInf, "AUDIO"), attr(pendingInf, "SUBTITLES"))));
                    // Reset so each STREAM-INF pairs with exactly one URI; a master URI with no
                    // pending tag is dropped.
                    pendingInf = null;
                } else if (!master && pendingDurationUs >= 0) {
                    p.segments.add(new Segment(uri, pendingDurationUs, seq++));
                    pendingDurationUs = -1;
                }
            }
        }
        if (!seqRead) p.mediaSequence = 0;
        Collections.sort(p.variants);
        return p;
    }

    private void addRendition(String attrs, Uri base) {
        String type = attr(attrs, "TYPE");
        String name = attr(attrs, "NAME");
        String uri = attr(attrs, "URI");
        String channels = attr(attrs, "CHANNELS");
        int flags = ("YES".equals(attr(attrs, "DEFAULT")) ? TrackFormat.SELECTION_FLAG_DEFAULT : 0)
                | ("YES".equals(attr(attrs, "FORCED")) ? TrackFormat.SELECTION_FLAG_FORCED : 0);
        String mime;
        // Only AUDIO and SUBTITLES are kept, e.g. CLOSED-CAPTIONS returns here; audio gets no MIME
        // type.
        if ("AUDIO".equals(type)) mime = null;
        else if ("SUBTITLES".equals(type)) mime = "text/vtt";
        else return;
        int channelCount = -1;
        if (channels != null) {
            int slash = channels.indexOf('/');
            // "6/JOC" gives 6; without CHANNELS the count stays -1.
            channelCount = (int) parseDouble(slash >= 0 ? channels.substring(0, slash) : channels);
        }
        // e.g. GROUP-ID "aac" and NAME "English" give "aac:English".
        String id = attr(attrs, "GROUP-ID") + ":" + name;
        renditions.add(new Rendition(type, attr(attrs, "GROUP-ID"), new TrackFormat(id, name, attr(attrs, "LANGUAGE"),
                mime, channelCount, flags, uri == null ? null : resolve(base, uri))));
    }

    /** Media3's MIME type for the first codec string of this kind (video/audio) in a CODECS list. */
    public static String codecMime(String codecs, String kind) {
        if (codecs == null) return null;
        // Entries are checked in order; with kind "audio", "avc1.64001f,mp4a.40.2" skips video/avc
        // and returns audio/mp4a-latm. Unknown codecs are skipped.
        for (String c : codecs.split(",")) {
            String s = c.trim().toLowerCase(Locale.ROOT);
            String mime = null;
            if (s.startsWith("avc1") || s.startsWith("avc3")) mime = "video/avc";
            else if (s.startsWith("hvc1") || s.startsWith("hev1")) mime = "video/hevc";
            else if (s.startsWith("vp09") || s.startsWith("vp9")) mime = "video/x-vnd.on2.vp9";
            else if (s.startsWith("av01")) mime = "video/av01";
            else if (s.startsWith("mp4a")) mime = "audio/mp4a-latm";
            else if (s.startsWith("ac-3")) mime = "audio/ac3";
            else if (s.startsWith("ec-3")) mime = "audio/eac3";
            else if (s.startsWith("dts")) mime = "audio/vnd.dts";
            else if (s.startsWith("opus")) mime = "audio/opus";
            if (mime != null && mime.startsWith(kind)) return mime;
        }
        return null;
    }

    static String attr(String attrs, String name) {
        Matcher m = ATTRIBUTE.matcher(attrs);
        // Returns the first attribute with that name, or null.
        while (m.find()) {
            if (m.group(1).equals(name)) {
                String v = m.group(2);
                // Quoted values lose their quotes, so "\"fr\"" gives fr.
                return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String resolve(Uri base, String ref) {
        return java.net.URI.create(base.toString()).resolve(ref.replace(" ", "%20")).toString();
    }
}
