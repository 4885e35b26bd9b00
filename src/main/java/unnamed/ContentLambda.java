package unnamed;

import com.brivetor.player.player.PlayerActivity;
import com.luxiatv.app.R;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * Kind 24: the player screen. It shows the video area, the title, the state (loading,
 * reconnecting, error, message), now and next for a channel or the position for a movie or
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
        if (st.subtitle != null) c.emitLeaf("Text", none, st.subtitle, null);
        if (st.error != null) {
            c.emitLeaf("Text", none, st.error, null);
            UiKit.button(activity.getString(R.string.retry), (Runnable) () -> {
                ChannelEntity channel = vm.getChannel();
                MediaItem item = vm.mediaItem;
                if (channel != null) vm.playChannel(channel);
                else if (item != null) vm.play(item, vm.getState().getValue().positionMs, false);
            }, none, c);
        } else if (st.isLoading || st.isReconnecting) {
            UiKit.progress(none, c);
        }
        if (st.message != null) c.emitLeaf("Text", none, st.message, null);
        UiKit.startLayout(c, MeasurePolicy.row(SpacedArrangement.Start, Alignment.CenterVertically), none);
        if (st.isLive) {
            ProgrammeRange epg = st.epg;
            if (epg != null && epg.current != null) c.emitLeaf("Text", none, epg.current.title, null);
            if (epg != null && epg.next != null) c.emitLeaf("Text", none, epg.next.title, null);
            UiKit.button("\u2212", (Runnable) () -> vm.switchChannel(false), none, c);
            UiKit.button("+", (Runnable) () -> vm.switchChannel(true), none, c);
        } else {
            c.emitLeaf("Text", none, time(st.positionMs) + " / " + time(st.durationMs), null);
            UiKit.button("\u221210s", (Runnable) () -> vm.seekBy(-SEEK_STEP_MS), none, c);
            UiKit.button("+10s", (Runnable) () -> vm.seekBy(SEEK_STEP_MS), none, c);
        }
        UiKit.button(st.isPlaying ? "\u2759\u2759" : activity.getString(R.string.play), (Runnable) vm::togglePlayPause, none, c);
        if (st.hasNextEpisode) UiKit.button("\u23ed", (Runnable) vm::playNextEpisode, none, c);
        UiKit.button(activity.getString(st.favorite ? R.string.favorite_remove : R.string.favorite_add),
                (Runnable) vm::toggleFavorite, none, c);
        UiKit.button(st.resizeMode, (Runnable) vm::cycleResizeMode, none, c);
        c.endGroup(true);
        if (st.upNext != null) c.emitLeaf("Text", none, "\u23ed " + st.upNext.title, null);
        tracks(c, vm, st.audioTracks);
        if (st.subtitlesEnabled) tracks(c, vm, st.subtitleTracks);
        c.endGroup(true);
        return kotlin.Unit.INSTANCE;
    }

    private void tracks(UiComposer c, PlayerViewModel vm, List<TrackOption> options) {
        UiKit.startLayout(c, MeasurePolicy.column(SpacedArrangement.Top, Alignment.Start), EmptyModifier.INSTANCE);
        if (options.isEmpty()) c.emitLeaf("Text", EmptyModifier.INSTANCE, activity.getString(R.string.player_no_tracks), null);
        for (TrackOption option : options) {
            UiKit.button(option.selected ? "\u2713 " + option.label : option.label, (Runnable) () -> vm.selectTrack(option),
                    EmptyModifier.INSTANCE, c);
        }
        c.endGroup(true);
    }

    private static final long SEEK_STEP_MS = 10_000L;

    private static String time(long ms) {
        long s = Math.max(0, ms) / 1000;
        return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }
}
