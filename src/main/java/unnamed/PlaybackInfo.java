package unnamed;

/**
 * Media3 stand-in for PlaybackInfo: one snapshot of the player's state. Positions are in
 * microseconds; s is the position at updateTimeMs (clock time), advancing while playing.
 */
public final class PlaybackInfo {
    public static final long TIME_UNSET = -9223372036854775807L;

    public int state = 1;
    public boolean playWhenReady;
    /** sleepingForOffload */
    public boolean p;
    /** periodId: the media source being played, or null */
    public Object b;
    public Object loadingPeriodId;
    /** bufferedPositionUs */
    public long q;
    /** totalBufferedDurationUs */
    public long r;
    /** positionUs */
    public long s;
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
        c.p = p;
        c.b = b;
        c.loadingPeriodId = loadingPeriodId;
        c.q = q;
        c.r = r;
        c.s = s;
        c.durationUs = durationUs;
        c.updateTimeMs = updateTimeMs;
        c.error = error;
        c.tracks = tracks;
        c.commandSeq = commandSeq;
        return c;
    }

    public boolean isPlaying() {
        return state == 3 && playWhenReady && !p;
    }

    /** The position now, moved on by the clock time passed while playing. */
    public long estimatedPositionUs(long nowMs) {
        if (!isPlaying()) return s;
        long pos = s + (nowMs - updateTimeMs) * 1000L;
        if (durationUs != TIME_UNSET && pos > durationUs) pos = durationUs;
        return pos > q && q > 0 ? q : pos;
    }

    /** copyWithEstimatedPosition */
    public PlaybackInfo a() {
        PlaybackInfo c = copy();
        long now = PlayerClock.DEFAULT.elapsedRealtime();
        c.s = estimatedPositionUs(now);
        c.updateTimeMs = now;
        c.p = false;
        return c;
    }

    /** copyWithLoadingMediaPeriodId */
    public PlaybackInfo c(Object loadingPeriodId) {
        PlaybackInfo c = copy();
        c.loadingPeriodId = loadingPeriodId;
        return c;
    }
}
