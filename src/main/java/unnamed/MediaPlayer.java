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
 * application thread, are masked into o0 at once and carried out on the playback thread (m), which
 * sends back each new PlaybackInfo through k. Listeners get Media3's events from the changes:
 * tracks, error, playback state, is-playing. No video or audio is decoded (see PlaybackThread).
 */
public final class MediaPlayer {
    public static final long TIME_UNSET = PlaybackInfo.TIME_UNSET;

    static {
        MediaLibraryInfo.a("media3.exoplayer");
    }

    public final ListenerSet n = new ListenerSet();
    /** handler on the application thread (playbackInfoUpdateHandler) */
    public final SystemHandlerWrapper k;
    public final BandwidthMeter u = new BandwidthMeter();
    public final AnalyticsCollector s;
    public final PlaybackThread m;
    /** audioBecomingNoisyManager */
    public final NoisyAudioReceiver y;
    /** wakeLockManager */
    public final AwakeLock z;
    /** wifiLockManager */
    public final AwakeLock A;
    public final DeviceIdWatcher E;
    public final StuckPlayerDetector D;
    /** playbackInfo, as seen by the application thread */
    public PlaybackInfo o0 = new PlaybackInfo();
    /** owned video surface */
    public Surface V;
    /** current cue group */
    public SubtitleCues e0 = SubtitleCues.EMPTY;
    /** playerReleased */
    public boolean i0;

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
        this.looper = current != null ? current : Looper.getMainLooper();
        this.k = new SystemHandlerWrapper(looper, null);
        this.s = new AnalyticsCollector(k);
        u.addListener(k.a, s);
        this.m = new PlaybackThread(this, (DefaultLoadControl) builder.loadControlSupplier.get(), builder.renderersFactory, u, PlayerClock.DEFAULT);
        this.y = new NoisyAudioReceiver(context, this);
        y.i(builder.handleAudioBecomingNoisy);
        this.z = new AwakeLock();
        this.A = new AwakeLock();
        this.E = Build.VERSION.SDK_INT >= 34 ? new DeviceIdWatcher(context) : null;
        this.D = new StuckPlayerDetector(k, this);
        o0.updateTimeMs = PlayerClock.DEFAULT.elapsedRealtime();
    }

    /** verifyApplicationThread */
    public void V() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread. Current thread: '"
                    + Thread.currentThread().getName() + "', expected thread: '" + looper.getThread().getName() + "'");
        }
    }

    private PlaybackInfo next() {
        commandSeq++;
        PlaybackInfo info = o0.a();
        info.commandSeq = commandSeq;
        return info;
    }

    /** setMediaSources(sources, startIndex, startPositionMs, resetPosition); one source is played. */
    public void K(List<?> sources, int startIndex, long startPositionMs, boolean resetPosition) {
        V();
        source = sources.isEmpty() ? null : (MediaSource) sources.get(Math.max(0, startIndex));
        PlaybackInfo info = next();
        info.b = source;
        info.s = resetPosition || startPositionMs == TIME_UNSET ? 0 : startPositionMs * 1000L;
        info.q = info.s;
        info.r = 0;
        info.durationUs = TIME_UNSET;
        info.error = null;
        info.tracks = Tracks.EMPTY;
        if (info.state != 1) info.state = source == null ? 4 : 2;
        m.send(PlaybackThread.MSG_SET_SOURCE, 0, new Object[]{source, info.s}, commandSeq);
        update(info);
    }

    /** prepare */
    public void C() {
        V();
        if (o0.state != 1) return;
        PlaybackInfo info = next();
        info.error = null;
        info.state = source == null ? 4 : 2;
        m.send(PlaybackThread.MSG_PREPARE, 0, null, commandSeq);
        update(info);
    }

    /** setPlayWhenReady */
    public void M(boolean playWhenReady) {
        V();
        PlaybackInfo info = next();
        info.playWhenReady = playWhenReady;
        m.send(PlaybackThread.MSG_PLAY_WHEN_READY, playWhenReady ? 1 : 0, null, commandSeq);
        update(info);
    }

    /** getPlayWhenReady */
    public boolean p() {
        return o0.playWhenReady;
    }

    /** getPlaybackState: 1 idle, 2 buffering, 3 ready, 4 ended */
    public int q() {
        return o0.state;
    }

    /** stop, with the error to report (null for a plain stop) */
    public void Q(PlaybackException error) {
        V();
        PlaybackInfo info = next();
        info.state = 1;
        info.error = error;
        m.send(PlaybackThread.MSG_STOP, 0, error, commandSeq);
        update(info);
    }

    /** seekTo(positionMs) in the current item */
    public void G(long positionMs) {
        F(h(), positionMs, false);
    }

    /** seekTo(itemIndex, positionMs, repeatingCurrentItem); TIME_UNSET seeks to the default position */
    public void F(int itemIndex, long positionMs, boolean repeatingCurrentItem) {
        V();
        if (source == null) return;
        PlaybackInfo info = next();
        long target = positionMs == TIME_UNSET ? TIME_UNSET : Math.max(0, positionMs) * 1000L;
        if (target != TIME_UNSET && info.durationUs != TIME_UNSET) target = Math.min(target, info.durationUs);
        info.s = target == TIME_UNSET ? 0 : target;
        if (info.state == 3 || info.state == 4) info.state = 2;
        m.send(PlaybackThread.MSG_SEEK, 0, target, commandSeq);
        update(info);
    }

    /** getCurrentMediaItemIndex: the player holds one item */
    public int h() {
        return 0;
    }

    /** getCurrentPosition in ms */
    public long j() {
        return o0.estimatedPositionUs(PlayerClock.DEFAULT.elapsedRealtime()) / 1000L;
    }

    /** getDuration in ms, TIME_UNSET when unknown */
    public long o() {
        return o0.durationUs == TIME_UNSET ? TIME_UNSET : o0.durationUs / 1000L;
    }

    /** getTrackSelectionParameters */
    public TrackSelectionParameters t() {
        return trackSelectionParameters;
    }

    /** setTrackSelectionParameters */
    public void O(TrackSelectionParameters parameters) {
        V();
        trackSelectionParameters = parameters;
        m.send(PlaybackThread.MSG_PARAMS, 0, parameters, commandSeq);
    }

    /** removeListener */
    public void D(PlayerListener listener) {
        n.remove(listener);
    }

    /** removeSurfaceCallbacks */
    public void E() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
    }

    /** maskPlaybackState */
    public static PlaybackInfo y(PlaybackInfo info, int playbackState) {
        PlaybackInfo c = info.copy();
        c.state = playbackState;
        if (playbackState == 1 || playbackState == 4) c.r = 0;
        return c;
    }

    /** A PlaybackInfo from the playback thread; ignored while newer commands are not yet seen there. */
    void onInternalUpdate(PlaybackInfo info) {
        if (i0 || info.commandSeq != commandSeq) return;
        update(info);
    }

    private void update(final PlaybackInfo info) {
        PlaybackInfo old = o0;
        o0 = info;
        if (old.tracks != info.tracks) queue(() -> n.e(2, l -> l.onTracksChanged(info.tracks)));
        if (info.error != null && info.error != old.error) queue(() -> n.e(10, l -> l.onPlayerError(info.error)));
        if (old.state != info.state) queue(() -> n.e(4, l -> l.onPlaybackStateChanged(info.state)));
        if (old.isPlaying() != info.isPlaying()) queue(() -> n.e(7, l -> l.onIsPlayingChanged(info.isPlaying())));
        boolean awake = (info.state == 2 || info.state == 3) && info.playWhenReady;
        z.b(awake);
        A.a(awake);
        flush();
    }

    /** Events raised by a listener run after the ones already queued, as Media3's ListenerSet does. */
    private void queue(Runnable event) {
        pendingEvents.add(event);
    }

    private void flush() {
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
