/*
 * Runs playback commands on the application thread. Each command checks the thread, copies
 * playbackInfo with a new command sequence number, sends a message tagged with that number to
 * internalPlayer, and applies the copy at once through update. Results from the playback thread
 * come back through onInternalUpdate and are dropped unless they carry the latest sequence number,
 * so a stale result cannot overwrite a newer masked state. update compares the old and new info,
 * queues listener events in a fixed order, drains the queue, and holds the wake and wifi locks
 * while buffering or ready with playWhenReady set.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Media3 stand-in for ExoPlayerImpl, in the minified shape the app calls. Commands run on the
 * application thread, are masked into playbackInfo at once and carried out on the playback thread
 * (internalPlayer), which sends back each new PlaybackInfo through applicationHandler. Listeners
 * get Media3's events from the changes: tracks, error, playback state, is-playing. No video or
 * audio is decoded (see PlaybackThread).
 */
public final class MediaPlayer {
    public static final long TIME_UNSET = PlaybackInfo.TIME_UNSET;

    static {
        // Runs once when the class loads, adding this module to MediaLibraryInfo's list.
        MediaLibraryInfo.registerModule("media3.exoplayer");
    }

    public final ListenerSet listeners = new ListenerSet();
    /** handler on the application thread (playbackInfoUpdateHandler) */
    public final SystemHandlerWrapper applicationHandler;
    public final BandwidthMeter bandwidthMeter = new BandwidthMeter();
    public final AnalyticsCollector analyticsCollector;
    public final PlaybackThread internalPlayer;
    public final NoisyAudioReceiver audioBecomingNoisyManager;
    public final AwakeLock wakeLockManager;
    public final AwakeLock wifiLockManager;
    public final DeviceIdWatcher deviceIdWatcher;
    public final StuckPlayerDetector stuckPlayerDetector;
    /** As seen by the application thread. */
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public Surface ownedSurface;
    public SubtitleCues currentCueGroup = SubtitleCues.EMPTY;
    public boolean playerReleased;

    private final Looper looper;
    private TrackSelectionParameters trackSelectionParameters = TrackSelectionParameters.DEFAULT;
    private MediaSource source;
    private int commandSeq;
    private final ArrayDeque<Runnable> pendingEvents = new ArrayDeque<>();
    private boolean flushing;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;

    public MediaPlayer(ExoPlayerBuilder builder) {
        Context context = builder.context;
        Looper current = Looper.myLooper();
        // The player is bound to the looper of the thread that builds it, or to the main looper if
        // that thread has none. verifyApplicationThread compares calls against this looper.
        this.looper = current != null ? current : Looper.getMainLooper();
        this.applicationHandler = new SystemHandlerWrapper(looper, null);
        this.analyticsCollector = new AnalyticsCollector(applicationHandler);
        bandwidthMeter.addListener(applicationHandler.handler, analyticsCollector);
        this.internalPlayer = new PlaybackThread(this, (DefaultLoadControl) builder.loadControlSupplier.get(), builder.renderersFactory, bandwidthMeter, PlayerClock.DEFAULT);
        this.audioBecomingNoisyManager = new NoisyAudioReceiver(context, this);
        audioBecomingNoisyManager.setEnabled(builder.handleAudioBecomingNoisy);
        this.wakeLockManager = new AwakeLock();
        this.wifiLockManager = new AwakeLock();
        // The watcher exists only on API 34 and above; on older devices the field is null.
        this.deviceIdWatcher = Build.VERSION.SDK_INT >= 34 ? new DeviceIdWatcher(context) : null;
        this.stuckPlayerDetector = new StuckPlayerDetector(applicationHandler, this);
        playbackInfo.updateTimeMs = PlayerClock.DEFAULT.elapsedRealtime();
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread. Current thread: '"
                    + Thread.currentThread().getName() + "', expected thread: '" + looper.getThread().getName() + "'");
        }
    }

    /**
     * Every command takes a fresh sequence number. The copy carries it so onInternalUpdate can
     * tell whether a playback-thread result answers this command or an older one.
     */
    private PlaybackInfo next() {
        commandSeq++;
        PlaybackInfo info = playbackInfo.copyWithEstimatedPosition();
        info.commandSeq = commandSeq;
        return info;
    }

    /** One source is played. */
    public void setMediaSources(List<?> sources, int startIndex, long startPositionMs, boolean resetPosition) {
        verifyApplicationThread();
        // A negative startIndex is clamped to 0. An empty list clears the source.
        source = sources.isEmpty() ? null : (MediaSource) sources.get(Math.max(0, startIndex));
        PlaybackInfo info = next();
        info.periodId = source;
        // Positions are kept in microseconds: a start of 1500 ms becomes 1,500,000. A reset or
        // TIME_UNSET starts at 0.
        info.positionUs = resetPosition || startPositionMs == TIME_UNSET ? 0 : startPositionMs * 1000L;
        info.bufferedPositionUs = info.positionUs;
        info.totalBufferedDurationUs = 0;
        info.durationUs = TIME_UNSET;
        info.error = null;
        info.tracks = Tracks.EMPTY;
        // An idle player stays idle until prepare. Otherwise, no source means ended (4) and a
        // source means buffering (2).
        if (info.state != 1) info.state = source == null ? 4 : 2;
        internalPlayer.send(PlaybackThread.MSG_SET_SOURCE, 0, new Object[]{source, info.positionUs}, commandSeq);
        update(info);
    }

    public void prepare() {
        verifyApplicationThread();
        // prepare acts only from idle; calling it in any other state does nothing.
        if (playbackInfo.state != 1) return;
        PlaybackInfo info = next();
        info.error = null;
        info.state = source == null ? 4 : 2;
        internalPlayer.send(PlaybackThread.MSG_PREPARE, 0, null, commandSeq);
        update(info);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        PlaybackInfo info = next();
        info.playWhenReady = playWhenReady;
        internalPlayer.send(PlaybackThread.MSG_PLAY_WHEN_READY, playWhenReady ? 1 : 0, null, commandSeq);
        update(info);
    }

    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    /** 1 idle, 2 buffering, 3 ready, 4 ended */
    public int getPlaybackState() {
        return playbackInfo.state;
    }

    /** Stops, with the error to report (null for a plain stop). */
    public void stop(PlaybackException error) {
        verifyApplicationThread();
        PlaybackInfo info = next();
        info.state = 1;
        info.error = error;
        internalPlayer.send(PlaybackThread.MSG_STOP, 0, error, commandSeq);
        update(info);
    }

    /** Seeks in the current item. */
    public void seekTo(long positionMs) {
        seekTo(getCurrentMediaItemIndex(), positionMs, false);
    }

    /** TIME_UNSET seeks to the default position. */
    public void seekTo(int itemIndex, long positionMs, boolean repeatingCurrentItem) {
        verifyApplicationThread();
        if (source == null) return;
        PlaybackInfo info = next();
        // Negative positions clamp to 0, and a known duration caps the target. For example, 2000
        // ms with a duration of 1,500,000 µs gives 1,500,000. TIME_UNSET is sent on unchanged, but
        // the masked position shows 0.
        long target = positionMs == TIME_UNSET ? TIME_UNSET : Math.max(0, positionMs) * 1000L;
        if (target != TIME_UNSET && info.durationUs != TIME_UNSET) target = Math.min(target, info.durationUs);
        info.positionUs = target == TIME_UNSET ? 0 : target;
        // A seek from ready or ended goes back to buffering; idle and buffering stay as they are.
        if (info.state == 3 || info.state == 4) info.state = 2;
        internalPlayer.send(PlaybackThread.MSG_SEEK, 0, target, commandSeq);
        update(info);
    }

    /** The player holds one item. */
    public int getCurrentMediaItemIndex() {
        return 0;
    }

    /** In ms. */
    public long getCurrentPosition() {
        return playbackInfo.estimatedPositionUs(PlayerClock.DEFAULT.elapsedRealtime()) / 1000L;
    }

    /** In ms, TIME_UNSET when unknown. */
    public long getDuration() {
        // Checked before dividing, because TIME_UNSET divided by 1000 would look like a real
        // duration.
        return playbackInfo.durationUs == TIME_UNSET ? TIME_UNSET : playbackInfo.durationUs / 1000L;
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        verifyApplicationThread();
        trackSelectionParameters = parameters;
        // Sent with the current sequence number without taking a new one, so results already on
        // their way are not made stale.
        internalPlayer.send(PlaybackThread.MSG_PARAMS, 0, parameters, commandSeq);
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public void removeSurfaceCallbacks() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
    }

    public static PlaybackInfo maskPlaybackState(PlaybackInfo info, int playbackState) {
        PlaybackInfo c = info.copy();
        c.state = playbackState;
        // Idle and ended clear the buffered amount; buffering and ready keep the copied value.
        if (playbackState == 1 || playbackState == 4) c.totalBufferedDurationUs = 0;
        return c;
    }

    /** A PlaybackInfo from the playback thread; ignored while newer commands are not yet seen there. */
    void onInternalUpdate(PlaybackInfo info) {
        // For example, if the latest command is 5 and the playback thread reports info for 4, the
        // report is ignored.
        if (playerReleased || info.commandSeq != commandSeq) return;
        update(info);
    }

    private void update(final PlaybackInfo info) {
        PlaybackInfo old = playbackInfo;
        // The new info is installed before any event runs, so listeners that query the player see
        // the new state.
        playbackInfo = info;
        // Tracks are compared by reference, so an equal but new Tracks object still raises the
        // event.
        if (old.tracks != info.tracks) queue(() -> listeners.sendEvent(2, l -> l.onTracksChanged(info.tracks)));
        // An error is reported only when it is non-null and a different object from the previous
        // one.
        if (info.error != null && info.error != old.error) queue(() -> listeners.sendEvent(10, l -> l.onPlayerError(info.error)));
        if (old.state != info.state) queue(() -> listeners.sendEvent(4, l -> l.onPlaybackStateChanged(info.state)));
        if (old.isPlaying() != info.isPlaying()) queue(() -> listeners.sendEvent(7, l -> l.onIsPlayingChanged(info.isPlaying())));
        // For example, state 3 with playWhenReady set keeps both locks held; pausing or reaching
        // state 4 releases them.
        boolean awake = (info.state == 2 || info.state == 3) && info.playWhenReady;
        wakeLockManager.setWakeLockStayAwake(awake);
        wifiLockManager.setWifiLockStayAwake(awake);
        flush();
    }

    /** Events raised by a listener run after the ones already queued, as Media3's ListenerSet does. */
    private void queue(Runnable event) {
        pendingEvents.add(event);
    }

    private void flush() {
        // A flush started from inside a listener returns at once. Events queued by that listener's
        // command then run after the ones already waiting, in the outer loop. The finally block
        // clears the flag even if a listener throws, and any events left are drained by the next
        // flush.
        if (flushing) return;
        flushing = true;
        try {
            Runnable event;
            while ((event = pendingEvents.poll()) != null) event.run();
        } finally {
            flushing = false;
        }
    }
}
