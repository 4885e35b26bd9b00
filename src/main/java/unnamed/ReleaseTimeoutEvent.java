package unnamed;

/** Listener event lambda; kind 0: the player's release timed out (ERROR_CODE_TIMEOUT). */
public final class ReleaseTimeoutEvent implements ListenerSet.Event {
    private final byte kind;

    public ReleaseTimeoutEvent(byte kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(PlayerListener listener) {
        listener.onPlayerError(new PlaybackException("Player release timed out.",
                new java.util.concurrent.TimeoutException("release"), PlaybackException.ERROR_CODE_TIMEOUT));
    }
}
