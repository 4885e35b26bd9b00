package unnamed;

/** The stuck-player detector's listener: starts and stops its buffering timer. */
public final class StuckPlayerListener implements PlayerListener {
    private final StuckPlayerDetector detector;

    public StuckPlayerListener(StuckPlayerDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        detector.onState(playbackState);
    }
}
