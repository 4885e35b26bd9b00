/*
 * Builds the player screen each time it is composed: it reads the view model from the activity,
 * collects its playback state, and lays out a column of the video area, title, status lines, a row
 * of controls, the up-next line and the audio and subtitle pickers. Each button only calls a
 * view-model method, so changes reach the screen through the collected state on the next
 * composition. The composer's groups must be opened and closed in matching pairs: each
 * endGroup(true) closes a layout started by startLayout.
 */
package unnamed;

import com.brivetor.player.player.PlayerActivity;
import com.luxiatv.app.R;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * Kind 24: the player screen. It shows the video area, the title, the state (loading,
 * reconnecting, error, message, a typed channel number), now and next for a channel or the position for a movie or
 * episode, the controls (channel up and down, seek, play and pause, next episode, favourite,
 * resize) and the audio and subtitle tracks to pick from.
 */
public final class ContentLambda implements Function2<Object, Object, Object> {
    private final ScreenState screen;
    private final PlayerActivity activity;
    private final byte kind;

    public ContentLambda(ScreenState screen, PlayerActivity activity, byte kind) {
        this.screen = screen;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        UiComposer c = (UiComposer) composerArg;
        final PlayerViewModel vm = (PlayerViewModel) activity.viewModelLazy.getValue();
        PlaybackState st = (PlaybackState) StateHelpers.collectAsState(vm.getState(), c).getValue();
        ModifierSpec none = EmptyModifier.INSTANCE;
        UiKit.startLayout(c, MeasurePolicy.column(SpacedArrangement.Top, Alignment.Start), none);
        c.emitLeaf("Video", none, st.resizeMode, null);
        c.emitLeaf("Text", none, st.title, null);
        c.startReplaceGroup(1);
        if (st.subtitle != null) c.emitLeaf("Text", none, st.subtitle, null);
        c.endGroup(false);
        // Each optional part sits in its own group, so the nodes after it keep their places.
        c.startReplaceGroup(st.error != null ? 2 : 3);
        if (st.error != null) {
            c.emitLeaf("Text", none, st.error, null);
            UiKit.button(activity.getString(R.string.retry), (Runnable) () -> {
                // The position is read from the state at click time, not from st, so retry resumes
                // where playback last stood. A channel takes priority over a media item.
                ChannelEntity channel = vm.getChannel();
                MediaItem item = vm.mediaItem;
                if (channel != null) vm.playChannel(channel);
                else if (item != null) vm.play(item, vm.getState().getValue().positionMs, false);
            }, none, c);
        } else if (st.isLoading || st.isReconnecting) {
            UiKit.progress(none, c);
        }
        c.endGroup(false);
        c.startReplaceGroup(4);
        if (st.message != null) c.emitLeaf("Text", none, st.message, null);
        if (!st.filter.isEmpty()) c.emitLeaf("Text", none, st.filter, null);
        c.endGroup(false);
        UiKit.startLayout(c, MeasurePolicy.row(SpacedArrangement.Start, Alignment.CenterVertically), none);
        // Keys 5 and 6 keep the live controls and the on-demand controls in separate groups.
        c.startReplaceGroup(st.isLive ? 5 : 6);
        if (st.isLive) {
            ProgrammeRange epg = st.epg;
            if (epg != null && epg.current != null) c.emitLeaf("Text", none, epg.current.title, null);
            if (epg != null && epg.next != null) c.emitLeaf("Text", none, epg.next.title, null);
            UiKit.button("\u2212", (Runnable) () -> vm.switchChannel(false), none, c);
            UiKit.button("+", (Runnable) () -> vm.switchChannel(true), none, c);
        } else {
            // For example, 3,725,000 ms over 65,000 ms shows "1:02:05 / 1:05".
            c.emitLeaf("Text", none, time(st.positionMs) + " / " + time(st.durationMs), null);
            UiKit.button("\u221210s", (Runnable) () -> vm.seekBy(-SEEK_STEP_MS), none, c);
            UiKit.button("+10s", (Runnable) () -> vm.seekBy(SEEK_STEP_MS), none, c);
        }
        c.endGroup(false);
        // On a TV the remote's focus starts on play/pause.
        Object playFocus = c.rememberedValue();
        // On the first composition the slot is empty, so a new focus handle comes from
        // rememberFocus; later compositions reuse the same handle.
        if (playFocus == SlotMarker.EMPTY) playFocus = GroupCompose.rememberFocus(c);
        FocusHandle playHandle = (FocusHandle) playFocus;
        UiKit.button(st.isPlaying ? "\u2759\u2759" : activity.getString(R.string.play), (Runnable) vm::togglePlayPause,
                screen.isTv ? FocusModifiers.focusWith(none, playHandle) : none, c);
        // The effect is keyed on screen.isTv, so focus is requested once on entry and again only
        // if that flag changes.
        Effects.disposableEffect(screen.isTv, (OneArgFunction) composition -> {
            if (screen.isTv) playHandle.requestFocus();
            return null;
        }, c);
        c.startReplaceGroup(7);
        if (st.hasNextEpisode) UiKit.button("\u23ed", (Runnable) vm::playNextEpisode, none, c);
        c.endGroup(false);
        UiKit.button(activity.getString(st.favorite ? R.string.favorite_remove : R.string.favorite_add),
                (Runnable) vm::toggleFavorite, none, c);
        UiKit.button(st.resizeMode, (Runnable) vm::cycleResizeMode, none, c);
        // Closes the controls row; the final endGroup(true) closes the outer column.
        c.endGroup(true);
        c.startReplaceGroup(8);
        if (st.upNext != null) c.emitLeaf("Text", none, "\u23ed " + st.upNext.title, null);
        c.endGroup(false);
        tracks(c, vm, st.audioTracks, false, true);
        // Audio tracks are always passed as enabled; the subtitle picker gets the state's
        // subtitlesEnabled flag.
        tracks(c, vm, st.subtitleTracks, true, st.subtitlesEnabled);
        c.endGroup(true);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The track picker (ContentLambdas variant 5). For subtitles it adds the "off" row, which
     * disables the text track type; picking a subtitle enables it again.
     */
    private void tracks(UiComposer c, PlayerViewModel vm, List<TrackOption> options, boolean subtitles, boolean enabled) {
        Object focus = c.rememberedValue();
        if (focus == SlotMarker.EMPTY) focus = GroupCompose.rememberFocus(c);
        NoArgFunction off = !subtitles ? null : () -> {
            // The builder starts from the player's current parameters, so every other track
            // setting is kept.
            vm.player.setTrackSelectionParameters(new TrackSelectionParametersBuilder(vm.player.getTrackSelectionParameters()).setTrackTypeDisabled(3, true).build());
            return kotlin.Unit.INSTANCE;
        };
        OneArgFunction select = track -> {
            vm.selectTrack((TrackOption) track);
            return kotlin.Unit.INSTANCE;
        };
        // Only the subtitle picker gets the enabled flag and the off action; for audio both are
        // null.
        new ContentLambdas(off, (FocusHandle) focus, subtitles ? Boolean.valueOf(enabled) : null, options, select).invoke(c, 0);
    }

    /**
     * One seek step is 10 seconds, in either direction.
     */
    private static final long SEEK_STEP_MS = 10_000L;

    private static String time(long ms) {
        // Negative positions count as zero; hours appear only from 3600 seconds on.
        long s = Math.max(0, ms) / 1000;
        return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }
}
