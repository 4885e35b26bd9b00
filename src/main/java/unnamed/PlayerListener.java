package unnamed;

/**
 * Media3 stand-in for Player.Listener, with the four callbacks the app uses. All are called on the
 * player's application thread, in Media3's order: tracks, error, playback state, is-playing.
 */
public interface PlayerListener {
    /** The groups of the current item and which tracks are selected. */
    default void onTracksChanged(Tracks tracks) {
    }

    /** True while ready, asked to play and not suppressed. */
    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onPlayerError(PlaybackException error) {
    }

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    default void onPlaybackStateChanged(int playbackState) {
    }
}
