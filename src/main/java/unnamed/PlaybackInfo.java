package unnamed;

/**
 * Media3 stand-in for PlaybackInfo: one snapshot of the player's state. Positions are in
 * microseconds; positionUs is the position at updateTimeMs (clock time), advancing while playing.
 */
public final class PlaybackInfo {
    public static final long TIME_UNSET = -9223372036854775807L;

    public int state = 1;
    public boolean playWhenReady;
    public boolean sleepingForOffload;
    /** The media source being played, or null. */
    public Object periodId;
    public Object loadingPeriodId;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public long positionUs;
    public long durationUs = TIME_UNSET;
    public long updateTimeMs;
    public PlaybackException error;
    public Tracks tracks = Tracks.EMPTY;
    /** Sequence number of the last player command this snapshot includes. */
    public int commandSeq;

    public PlaybackInfo copy() {
        PlaybackInfo c = new PlaybackInfo();
        c.state = state;
        c.playWhenReady = playWhenReady;
        c.sleepingForOffload = sleepingForOffload;
        c.periodId = periodId;
        c.loadingPeriodId = loadingPeriodId;
        c.bufferedPositionUs = bufferedPositionUs;
        c.totalBufferedDurationUs = totalBufferedDurationUs;
        c.positionUs = positionUs;
        c.durationUs = durationUs;
        c.updateTimeMs = updateTimeMs;
        c.error = error;
        c.tracks = tracks;
        c.commandSeq = commandSeq;
        return c;
    }

    public boolean isPlaying() {
        return state == 3 && playWhenReady && !sleepingForOffload;
    }

    /** The position now, moved on by the clock time passed while playing. */
    public long estimatedPositionUs(long nowMs) {
        if (!isPlaying()) return positionUs;
        long pos = positionUs + (nowMs - updateTimeMs) * 1000L;
        if (durationUs != TIME_UNSET && pos > durationUs) pos = durationUs;
        return pos > bufferedPositionUs && bufferedPositionUs > 0 ? bufferedPositionUs : pos;
    }

    public PlaybackInfo copyWithEstimatedPosition() {
        PlaybackInfo c = copy();
        long now = PlayerClock.DEFAULT.elapsedRealtime();
        c.positionUs = estimatedPositionUs(now);
        c.updateTimeMs = now;
        c.sleepingForOffload = false;
        return c;
    }

    public PlaybackInfo copyWithLoadingMediaPeriodId(Object loadingPeriodId) {
        PlaybackInfo c = copy();
        c.loadingPeriodId = loadingPeriodId;
        return c;
    }
}
