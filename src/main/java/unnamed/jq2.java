package unnamed;

/**
 * What the player controls overlay (LayoutNodes.f) shows: title and subtitle, whether it plays,
 * whether the stream is live, and the position and duration in milliseconds.
 */
public final class jq2 {
    public final String title;
    public final String subtitle;
    public final boolean playing;
    public final boolean live;
    public final long positionMs;
    public final long durationMs;

    public jq2(String title, String subtitle, boolean playing, boolean live, long positionMs, long durationMs) {
        this.title = title;
        this.subtitle = subtitle;
        this.playing = playing;
        this.live = live;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof jq2)) {
            return false;
        }
        jq2 s = (jq2) o;
        return java.util.Objects.equals(title, s.title) && java.util.Objects.equals(subtitle, s.subtitle) && playing == s.playing
                && live == s.live && positionMs == s.positionMs && durationMs == s.durationMs;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, subtitle, playing, live, positionMs, durationMs);
    }
}
