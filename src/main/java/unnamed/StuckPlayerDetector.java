package unnamed;

/**
 * Media3 stand-in for StuckPlayerDetector: a player that stays buffering for ten minutes is
 * stopped with ERROR_CODE_TIMEOUT. g is its handler, b the player, c its listener.
 */
public final class StuckPlayerDetector {
    public static final long STUCK_BUFFERING_TIMEOUT_MS = 600_000L;

    public final SystemHandlerWrapper g;
    public final MediaPlayer b;
    public final StuckPlayerListener c;
    private final Runnable check = this::onTimeout;

    public StuckPlayerDetector(SystemHandlerWrapper handler, MediaPlayer player) {
        this.g = handler;
        this.b = player;
        this.c = new StuckPlayerListener(this);
        player.n.a(c);
    }

    void onState(int playbackState) {
        g.a.removeCallbacks(check);
        if (playbackState == 2) g.a.postDelayed(check, STUCK_BUFFERING_TIMEOUT_MS);
    }

    private void onTimeout() {
        if (b.q() == 2) {
            b.Q(new PlaybackException("Player stuck buffering", new java.util.concurrent.TimeoutException("buffering"),
                    PlaybackException.ERROR_CODE_TIMEOUT));
        }
    }
}
