package unnamed;

/** What the player controls overlay (LayoutNodes.playerControls) shows: title, subtitle, playing, live, position, duration. */
public final class PlayerControlsState {
    public final String title;
    public final String subtitle;
    public final boolean playing;
    public final boolean live;
    public final long positionMs;
    public final long durationMs;

    public PlayerControlsState(String title, String subtitle, boolean playing, boolean live, long positionMs, long durationMs) {
        this.title = title;
        this.subtitle = subtitle;
        this.playing = playing;
        this.live = live;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }
}
