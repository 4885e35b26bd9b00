/*
 * Registers a listener on the player at construction and is told of each playback state change.
 * Entering state 2 arms a ten-minute timer on the handler; any other state cancels it. If the
 * player is still in state 2 when the timer fires, it is stopped with a timeout error.
 */
package unnamed;

/**
 * Media3 stand-in for StuckPlayerDetector: a player that stays buffering for ten minutes is
 * stopped with ERROR_CODE_TIMEOUT.
 */
public final class StuckPlayerDetector {
    public static final long STUCK_BUFFERING_TIMEOUT_MS = 600_000L;

    public final SystemHandlerWrapper handler;
    public final MediaPlayer player;
    public final StuckPlayerListener listener;
    private final Runnable check = this::onTimeout;

    public StuckPlayerDetector(SystemHandlerWrapper handler, MediaPlayer player) {
        this.handler = handler;
        this.player = player;
        this.listener = new StuckPlayerListener(this);
        player.listeners.add(listener);
    }

    void onState(int playbackState) {
        // Removing first means at most one check is ever pending, and each new buffering spell
        // restarts the full timeout.
        handler.handler.removeCallbacks(check);
        if (playbackState == 2) handler.handler.postDelayed(check, STUCK_BUFFERING_TIMEOUT_MS);
    }

    private void onTimeout() {
        if (player.getPlaybackState() == 2) {
            player.stop(new PlaybackException("Player stuck buffering", new java.util.concurrent.TimeoutException("buffering"),
                    PlaybackException.ERROR_CODE_TIMEOUT));
        }
    }
}
