/*
 * Runs player commands on its own audio-priority handler thread and loads media on a separate
 * daemon thread. Apart from release, a handled message first moves the position on by the clock,
 * then applies the command or loader event, then recomputes the state and posts a copy of the
 * resulting PlaybackInfo to the player's application handler. A Loader reports tracks, loaded
 * time, the end and failures as MSG_LOAD messages tagged with itself, and only the current
 * loader's events are applied. The loader throttles itself by reading the volatile position copy.
 * Loaded time comes from byte counts or segment durations.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Media3 stand-in for ExoPlayerImplInternal: the playback thread. It runs the player's commands,
 * loads the media on a loader thread (progressive stream or HLS playlists and segments), moves the
 * position on by the clock while playing, and hands each new PlaybackInfo to the player.
 * The stand-in decodes nothing: a progressive stream counts as NOMINAL_BYTES_PER_SECOND of media,
 * an HLS segment as its #EXTINF duration.
 */
public final class PlaybackThread implements Handler.Callback {
    /**
     * 250_000 bytes count as one second of media, so 1_000_000 bytes read move the loaded time on
     * by 4 s.
     */
    public static final long NOMINAL_BYTES_PER_SECOND = 250_000L;
    /**
     * Commands carry a sequence number in arg2; MSG_LOAD comes from a loader and MSG_TICK is
     * posted every 50 ms while playing.
     */
    static final int MSG_SET_SOURCE = 1, MSG_PREPARE = 2, MSG_PLAY_WHEN_READY = 3, MSG_SEEK = 4, MSG_STOP = 5,
            MSG_PARAMS = 6, MSG_RELEASE = 7, MSG_LOAD = 8, MSG_TICK = 9;
    private static final int LOAD_TRACKS = 0, LOAD_CHUNK = 1, LOAD_END = 2, LOAD_ERROR = 3;

    public boolean released;
    public final Looper playbackLooper;
    public final PlayerClock clock;
    /** handler of the playback thread */
    public final SystemHandlerWrapper handler;

    private final HandlerThread thread;
    private final MediaPlayer player;
    private final DefaultLoadControl loadControl;
    private final DefaultRenderersFactory renderers;
    private final BandwidthMeter meter;
    private PlaybackInfo info = new PlaybackInfo();
    private MediaSource source;
    private Loader loader;
    /**
     * Written after each advance and read by the loader thread to decide whether to load further
     * ahead.
     */
    private volatile long positionUs;
    private long loadedUs;
    private boolean loadedAll;
    /**
     * Set when playback ran out of loaded media, and passed to the load control's start check
     * until playing resumes.
     */
    private boolean rebuffering;
    private TrackSelectionParameters params = TrackSelectionParameters.DEFAULT;
    /**
     * Kept as the same objects when a reload reports the same ids, because overrides are matched
     * to groups by reference.
     */
    private List<TrackGroup> groups = Collections.emptyList();

    public PlaybackThread(MediaPlayer player, DefaultLoadControl loadControl, DefaultRenderersFactory renderers, BandwidthMeter meter, PlayerClock clock) {
        this.player = player;
        this.loadControl = loadControl;
        this.renderers = renderers;
        this.meter = meter;
        this.clock = clock;
        this.thread = new HandlerThread("ExoPlayer:Playback", Process.THREAD_PRIORITY_AUDIO);
        thread.start();
        this.playbackLooper = thread.getLooper();
        this.handler = new SystemHandlerWrapper(playbackLooper, this);
    }

    void send(int what, int arg, Object obj, int seq) {
        handler.handler.obtainMessage(what, arg, seq, obj).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Release cancels the loader, drops every pending message, lets the looper quit after the
        // current message, then opens the ConditionVariable passed in obj.
        if (msg.what == MSG_RELEASE) {
            stopLoading();
            handler.handler.removeCallbacksAndMessages(null);
            thread.quitSafely();
            ((ConditionVariable) msg.obj).open();
            return true;
        }
        if (released && msg.what != MSG_LOAD) return true;
        // Bringing the position up to now first makes a seek or pause act on the current position.
        advance();
        // Only commands set commandSeq, so a snapshot tells the player which of its commands it
        // already reflects.
        if (msg.what != MSG_LOAD && msg.what != MSG_TICK) info.commandSeq = msg.arg2;
        switch (msg.what) {
            case MSG_SET_SOURCE: {
                Object[] a = (Object[]) msg.obj;
                stopLoading();
                source = (MediaSource) a[0];
                // A player outside state 1 keeps loading from the new source; in state 1 loading
                // waits for MSG_PREPARE.
                boolean active = info.state != 1;
                info.periodId = source;
                info.positionUs = (Long) a[1];
                info.durationUs = PlaybackInfo.TIME_UNSET;
                info.error = null;
                groups = Collections.emptyList();
                info.tracks = Tracks.EMPTY;
                if (active) startLoading();
                break;
            }
            case MSG_PREPARE:
                // Preparing only acts from state 1; startLoading then sets state 2, or 4 when no
                // source is set.
                if (info.state == 1) {
                    info.error = null;
                    startLoading();
                }
                break;
            case MSG_PLAY_WHEN_READY:
                info.playWhenReady = msg.arg1 != 0;
                break;
            case MSG_SEEK: {
                long target = (Long) msg.obj;
                // TIME_UNSET seeks to 0, and a target past a known duration is clamped to it, e.g.
                // 90 s in a 60 s item becomes 60 s.
                info.positionUs = target == PlaybackInfo.TIME_UNSET ? 0 : target;
                if (info.durationUs != PlaybackInfo.TIME_UNSET && info.positionUs > info.durationUs) info.positionUs = info.durationUs;
                // An active player restarts its loader from the new position, which also resets
                // the loaded time to it.
                if (info.state != 1) {
                    stopLoading();
                    startLoading();
                }
                break;
            }
            case MSG_STOP:
                stopLoading();
                info.state = 1;
                info.error = (PlaybackException) msg.obj;
                break;
            case MSG_PARAMS:
                params = (TrackSelectionParameters) msg.obj;
                info.tracks = selectTracks();
                break;
            case MSG_LOAD:
                onLoadEvent(msg.arg1, (Object[]) msg.obj);
                break;
            default:
                break;
        }
        updateState();
        return true;
    }

    /** Moves the position on by the clock time passed while playing, never past what is loaded. */
    private void advance() {
        long now = clock.elapsedRealtime();
        if (info.isPlaying()) {
            // e.g. 120 ms after updateTimeMs at 5_000_000 µs gives 5_120_000 µs, capped at the
            // loaded time.
            long pos = info.positionUs + (now - info.updateTimeMs) * 1000L;
            info.positionUs = Math.min(pos, loadedUs);
        }
        // Moved on even while not playing, so paused time is never counted by a later advance.
        info.updateTimeMs = now;
        positionUs = info.positionUs;
    }

    private void updateState() {
        // Media loaded ahead of the position, e.g. 8 s loaded at 5 s gives 3_000_000 µs.
        long ahead = loadedUs - info.positionUs;
        if (info.state == 2) {
            // State 2 moves to 3 once everything is loaded or the load control judges the media
            // ahead enough.
            if (loadedAll || loadControl.shouldStartPlayback(ahead, rebuffering)) {
                info.state = 3;
                rebuffering = false;
            }
        } else if (info.state == 3) {
            // State 3 goes to 4 when everything is loaded and the position has reached its end,
            // and falls back to 2 as a rebuffer when media is still coming but none is left ahead.
            if (loadedAll && info.positionUs >= loadedUs) {
                info.state = 4;
            } else if (!loadedAll && ahead <= 0) {
                info.state = 2;
                rebuffering = true;
            }
        }
        info.bufferedPositionUs = loadedUs;
        info.totalBufferedDurationUs = Math.max(0, ahead);
        // At most one tick is pending: any earlier one is removed, and a new one is posted 50 ms
        // out only while playing.
        handler.handler.removeMessages(MSG_TICK);
        if (info.isPlaying()) handler.handler.sendEmptyMessageDelayed(MSG_TICK, 50);
        final PlaybackInfo snapshot = info.copy();
        player.applicationHandler.post(() -> player.onInternalUpdate(snapshot));
    }

    private void startLoading() {
        // With no source the player goes straight to state 4; otherwise it buffers from the
        // current position with a fresh loader.
        info.state = source == null ? 4 : 2;
        if (source == null) return;
        loadedUs = info.positionUs;
        loadedAll = false;
        rebuffering = false;
        loader = new Loader(source, info.positionUs);
        Thread t = new Thread(loader, "ExoPlayer:Loader");
        t.setDaemon(true);
        t.start();
    }

    private void stopLoading() {
        // Only cancels; events the old loader already posted are dropped in onLoadEvent because it
        // is no longer the current loader.
        if (loader != null) loader.cancel();
        loader = null;
    }

    private void onLoadEvent(int kind, Object[] a) {
        if (a[0] != loader) return;
        switch (kind) {
            case LOAD_TRACKS: {
                @SuppressWarnings("unchecked") List<TrackGroup> found = (List<TrackGroup>) a[1];
                // Equal ids in the same order keep the old group objects, so a set override still
                // finds its group.
                if (!sameGroups(found)) groups = found;
                info.durationUs = (Long) a[2];
                info.tracks = selectTracks();
                break;
            }
            case LOAD_CHUNK:
                loadedUs = Math.max(loadedUs, (Long) a[1]);
                break;
            case LOAD_END:
                loadedUs = Math.max(loadedUs, (Long) a[1]);
                loadedAll = true;
                // A stream of unknown duration takes the loaded time as its duration once it ends.
                if (info.durationUs == PlaybackInfo.TIME_UNSET) info.durationUs = loadedUs;
                break;
            case LOAD_ERROR:
                stopLoading();
                info.state = 1;
                info.error = (PlaybackException) a[1];
                break;
            default:
                break;
        }
    }

    private boolean sameGroups(List<TrackGroup> found) {
        if (found.size() != groups.size()) return false;
        for (int i = 0; i < found.size(); i++) if (!found.get(i).id.equals(groups.get(i).id)) return false;
        return true;
    }

    /**
     * One track per type: none for a disabled type, the override's tracks when one is set, else
     * the first supported track flagged default, else (audio only) the first supported one.
     */
    private Tracks selectTracks() {
        List<TracksGroup> out = new ArrayList<>();
        boolean[] chosen = new boolean[8];
        for (TrackGroup g : groups) {
            boolean[] supported = new boolean[g.formats.length];
            for (int i = 0; i < supported.length; i++) supported[i] = renderers.supports(g.formats[i]);
            out.add(new TracksGroup(g, supported, new boolean[supported.length]));
        }
        // Pass 0 applies overrides and default-flagged tracks; pass 1 only handles type 1 without
        // an override and picks its first supported track if pass 0 chose none, e.g. two supported
        // type-1 tracks, neither default, give the first.
        for (int pass = 0; pass < 2; pass++) {
            for (TracksGroup v : out) {
                int type = v.mediaTrackGroup.type;
                TrackSelectionOverride override = params.overrideFor(type);
                if (params.disabledTrackTypes.contains(type) || type >= chosen.length || (pass == 1 && (override != null || type != 1))) continue;
                for (int i = 0; i < v.length; i++) {
                    // With an override, every supported listed index of the override's own group,
                    // compared by reference, is picked, and an overridden type whose group is
                    // absent gets no track; without one, the first supported default track of the
                    // type wins.
                    boolean pick = override != null ? pass == 0 && override.mediaTrackGroup == v.mediaTrackGroup && override.trackIndices.contains(i)
                            : !chosen[type] && (pass == 1 || (v.mediaTrackGroup.formats[i].selectionFlags & TrackFormat.SELECTION_FLAG_DEFAULT) != 0);
                    if (pick && v.isTrackSupported(i)) v.trackSelected[i] = chosen[type] = true;
                }
            }
        }
        return new Tracks(out);
    }

    /** Loads one media source from a start position, on its own thread, until canceled. */
    private final class Loader implements Runnable {
        final MediaSource src;
        final long startUs;
        final OkHttpDataSourceFactory.OkHttpDataSource dataSource;
        volatile boolean canceled;
        long loadedUntilUs;

        Loader(MediaSource src, long startUs) {
            this.src = src;
            this.startUs = startUs;
            // Each loader owns its data source, so canceling one loader's source leaves a newer
            // loader's untouched.
            this.dataSource = src.dataSourceFactory.createDataSource();
            this.loadedUntilUs = startUs;
        }

        void cancel() {
            canceled = true;
            dataSource.cancel();
        }

        private void post(int kind, Object... values) {
            if (canceled) return;
            Object[] a = new Object[values.length + 1];
            a[0] = this;
            System.arraycopy(values, 0, a, 1, values.length);
            handler.handler.obtainMessage(MSG_LOAD, kind, 0, a).sendToTarget();
        }

        @Override
        public void run() {
            // Failures become a LOAD_ERROR: playback exceptions as they are, input/output failures
            // sorted by forIo, other runtime failures as ERROR_CODE_UNSPECIFIED; an
            // InterruptedException means the loader was canceled and posts nothing.
            try {
                if (src.isHls) loadHls();
                else loadProgressive();
            } catch (PlaybackException e) {
                post(LOAD_ERROR, e);
            } catch (IOException e) {
                post(LOAD_ERROR, PlaybackException.forIo(e));
            } catch (InterruptedException e) {
                // canceled
            } catch (RuntimeException e) {
                post(LOAD_ERROR, new PlaybackException("Unexpected runtime error", e, PlaybackException.ERROR_CODE_UNSPECIFIED));
            } finally {
                dataSource.close();
            }
        }

        /**
         * Polls every 20 ms until the load control accepts loading with the current media ahead of
         * the playback position; throws InterruptedException on cancel so the load loops unwind.
         */
        private void awaitRoom() throws InterruptedException {
            while (!canceled && !loadControl.shouldContinueLoading(loadedUntilUs - positionUs)) Thread.sleep(20);
            if (canceled) throw new InterruptedException();
        }

        /**
         * A finite stream is timed from its first byte; with constant-bitrate seeking the bytes
         * before the start position are skipped. A stream of unknown length (live) starts at the
         * start position.
         */
        private void loadProgressive() throws IOException, PlaybackException, InterruptedException {
            Uri uri = src.mediaItem.localConfiguration.uri;
            long started = SystemClock.elapsedRealtime();
            long t0 = System.nanoTime();
            InputStream in = dataSource.open(new DataSpec(uri, 0));
            boolean live = dataSource.length < 0;
            // With constant-bitrate seeking a start of 10 s skips 2_500_000 bytes; the stream is
            // still read from byte 0, and the skipped bytes only delay the first chunk report.
            long skip = !live && src.extractors.seekable() ? startUs * NOMINAL_BYTES_PER_SECOND / 1_000_000L : 0;
            // A live stream's loaded time counts from the start position, a finite stream's from
            // its first byte.
            long baseUs = live ? startUs : 0;
            DataSpec spec = new DataSpec(uri, skip);
            post(LOAD_TRACKS, Collections.<TrackGroup>emptyList(), PlaybackInfo.TIME_UNSET);
            byte[] buf = loadControl.allocator.allocate();
            int head = 0;
            for (int r; head < 189 && (r = in.read(buf, head, 189 - head)) >= 0; ) head += r;
            if (src.extractors.sniff(buf, head) == null) {
                throw new PlaybackException("None of the available extractors could read the stream.", null,
                        PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED);
            }
            long total = head;
            long sampled = head;
            for (int r; (r = in.read(buf)) >= 0; ) {
                total += r;
                sampled += r;
                // Bytes up to the skip point are read but not reported; after it, total maps
                // straight to media time, e.g. 3_000_000 bytes to 12 s.
                if (total <= skip) continue;
                loadedUntilUs = baseUs + total * 1_000_000L / NOMINAL_BYTES_PER_SECOND;
                post(LOAD_CHUNK, loadedUntilUs);
                // The meter gets a sample about every 1_000_000 bytes, with elapsed milliseconds
                // floored at 1 so no sample reports zero time.
                if (sampled >= 1_000_000) {
                    meter.onTransfer(sampled, Math.max(1, (System.nanoTime() - t0) / 1_000_000L));
                    sampled = 0;
                    t0 = System.nanoTime();
                }
                awaitRoom();
            }
            loadControl.allocator.release(buf);
            meter.onTransfer(sampled, Math.max(1, (System.nanoTime() - t0) / 1_000_000L));
            player.analyticsCollector.handler.post(() -> player.analyticsCollector.onLoadCompleted(new DataRequest(spec, started)));
            loadedUntilUs = baseUs + total * 1_000_000L / NOMINAL_BYTES_PER_SECOND;
            post(LOAD_END, loadedUntilUs);
        }

        private String fetchText(Uri uri) throws IOException {
            return dataSource.readText(new DataSpec(uri, 0));
        }

        private void loadHls() throws IOException, PlaybackException, InterruptedException {
            Uri uri = src.mediaItem.localConfiguration.uri;
            HlsPlaylist playlist = HlsPlaylist.parse(fetchText(uri), uri);
            List<TrackGroup> found = new ArrayList<>();
            Uri mediaUri = uri;
            if (playlist.isMaster) {
                if (playlist.variants.isEmpty()) {
                    throw new PlaybackException("Master playlist has no variants", null,
                            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED);
                }
                // The first variant is the fallback; the loop keeps the last variant in list order
                // whose order is at or below the bitrate estimate, e.g. orders 800_000, 2_000_000
                // and 5_000_000 with an estimate of 3_000_000 choose 2_000_000.
                HlsPlaylist.Variant chosen = (HlsPlaylist.Variant) playlist.variants.get(0).value;
                long estimate = meter.getBitrateEstimate();
                for (OrderedItem item : playlist.variants) {
                    if (item.order <= estimate) chosen = (HlsPlaylist.Variant) item.value;
                }
                tracksOf(playlist, chosen, found);
                mediaUri = Uri.parse(chosen.uri);
                playlist = HlsPlaylist.parse(fetchText(mediaUri), mediaUri);
                if (playlist.isMaster) {
                    throw new PlaybackException("Variant is a master playlist", null,
                            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED);
                }
            }
            long total = 0;
            for (HlsPlaylist.Segment seg : playlist.segments) total += seg.durationUs;
            // Only a playlist with an end tag has a known duration, the sum of its segment
            // durations.
            post(LOAD_TRACKS, found, playlist.endList ? total : PlaybackInfo.TIME_UNSET);
            int index = 0;
            long segStartUs = 0;
            // A finished playlist starts at the segment holding the start position, never past the
            // last one: 6 s segments and a 14 s start skip two and begin at 12 s.
            if (playlist.endList) {
                while (index < playlist.segments.size() - 1 && segStartUs + playlist.segments.get(index).durationUs <= startUs) {
                    segStartUs += playlist.segments.get(index++).durationUs;
                }
            } else {
                // A live playlist starts at most three segments from its end, timed from the start
                // position.
                index = Math.max(0, playlist.segments.size() - 3);
                segStartUs = startUs;
            }
            loadedUntilUs = segStartUs;
            long nextSequence = playlist.mediaSequence + index;
            while (true) {
                for (; index < playlist.segments.size(); index++) {
                    HlsPlaylist.Segment seg = playlist.segments.get(index);
                    awaitRoom();
                    loadSegment(seg);
                    loadedUntilUs += seg.durationUs;
                    nextSequence = seg.sequence + 1;
                    post(LOAD_CHUNK, loadedUntilUs);
                }
                if (playlist.endList) {
                    post(LOAD_END, loadedUntilUs);
                    return;
                }
                // A live playlist is reloaded after half its target duration, at least 500 ms: a
                // 6_000_000 µs target waits 3000 ms.
                Thread.sleep(Math.max(500, playlist.targetDurationUs / 2000));
                if (canceled) throw new InterruptedException();
                playlist = HlsPlaylist.parse(fetchText(mediaUri), mediaUri);
                // If the reloaded playlist already starts after the next wanted segment, that
                // segment is gone and loading fails.
                if (playlist.mediaSequence > nextSequence) {
                    throw new PlaybackException("Behind live window", null, PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW);
                }
                // Resumes at the next wanted segment; when it is not listed yet the index equals
                // the size and the loop waits again.
                index = (int) (nextSequence - playlist.mediaSequence);
            }
        }

        /**
         * Reads one segment to its end to check its format and measure bandwidth; none of its
         * bytes are kept.
         */
        private void loadSegment(HlsPlaylist.Segment seg) throws IOException, PlaybackException {
            DataSpec spec = new DataSpec(Uri.parse(seg.uri), 0);
            long started = SystemClock.elapsedRealtime();
            long t0 = System.nanoTime();
            InputStream in = dataSource.open(spec);
            byte[] buf = loadControl.allocator.allocate();
            try {
                int head = 0;
                int r;
                while (head < 189 && (r = in.read(buf, head, 189 - head)) >= 0) head += r;
                if (src.extractors.sniff(buf, head) == null) {
                    throw new PlaybackException("None of the available extractors could read the segment.", null,
                            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED);
                }
                long total = head;
                while ((r = in.read(buf)) >= 0) {
                    total += r;
                    if (canceled) return;
                }
                meter.onTransfer(total, Math.max(1, (System.nanoTime() - t0) / 1_000_000L));
                player.analyticsCollector.handler.post(() -> player.analyticsCollector.onLoadCompleted(new DataRequest(spec, started)));
            } finally {
                loadControl.allocator.release(buf);
                dataSource.close();
            }
        }

        /** Audio and subtitle track groups a master playlist names for the chosen variant. */
        private void tracksOf(HlsPlaylist playlist, HlsPlaylist.Variant chosen, List<TrackGroup> out) {
            String audioMime = HlsPlaylist.codecMime(chosen.codecs, "audio");
            int audioGroups = 0;
            for (HlsPlaylist.Rendition r : playlist.renditions) {
                boolean audio = r.type.equals("AUDIO");
                String group = audio ? chosen.audioGroup : chosen.subtitleGroup;
                // Audio renditions must belong to the variant's audio group and others to its
                // subtitle group; a variant naming no group accepts every rendition of that kind.
                if (group != null && !group.equals(r.groupId)) continue;
                TrackFormat f = r.format;
                if (audio) {
                    f = new TrackFormat(f.id, f.label, f.language, audioMime != null ? audioMime : "audio/mp4a-latm", f.channelCount, f.selectionFlags, f.url);
                    audioGroups++;
                }
                out.add(new TrackGroup(r.type.toLowerCase() + ":" + f.id, audio ? 1 : 3, f));
            }
            // Codecs naming audio with no audio rendition give one main:audio group with unknown
            // channel count and no flags, which selection pass 1 still picks.
            if (audioGroups == 0 && audioMime != null) {
                out.add(new TrackGroup("main:audio", 1, new TrackFormat("main:audio", null, null, audioMime, -1, 0, null)));
            }
        }
    }
}
