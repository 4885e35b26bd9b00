/*
 * Draws the episode area of the series screen inside a column: a row of season buttons, then a
 * lazy list of the selected season's episodes, a loading spinner or a placeholder message. The
 * selected season lives in a MutableState that the buttons write, so a click recomposes this body
 * with the new filter. A row click hands the episode, model, series and progress map to
 * ArrayUtils.playEpisode.
 */
package unnamed;

import android.content.Context;

import com.luxiatv.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Episode list of the series screen: a button per season, then the episodes of the selected
 * season (a click plays one from its saved position). While the provider is asked for the
 * episodes a spinner shows; a failure shows its message.
 */
public final class SeriesEpisodesLambda implements TriFunction {
    public final List seasons;
    public final MutableState selectedSeason;
    public final State episodes;
    public final SeriesDetailsModel model;
    public final Map progressByEpisode;
    public final DeviceType deviceType;
    public final Context context;
    public final SeriesEntity series;
    public final State loading;
    public final State error;

    public SeriesEpisodesLambda(List seasons, MutableState selectedSeason, State episodes, SeriesDetailsModel model,
            Map progressByEpisode, DeviceType deviceType, Context context, SeriesEntity series, State loading,
            State error) {
        this.seasons = seasons;
        this.selectedSeason = selectedSeason;
        this.episodes = episodes;
        this.model = model;
        this.progressByEpisode = progressByEpisode;
        this.deviceType = deviceType;
        this.context = context;
        this.series = series;
        this.loading = loading;
        this.error = error;
    }

    @Override
    public Object invoke(Object modifier, Object composerArg, Object changed) {
        UiComposer c = (UiComposer) composerArg;
        // Read once per composition; the button highlight and the episode filter both use this
        // value.
        int season = ((Number) selectedSeason.getValue()).intValue();
        UiKit.startLayout(c, MeasurePolicy.column(new SpacedArrangement(8.0f, new AlignmentLambda((byte) 8)),
                Alignment.Start), (ModifierSpec) modifier);
        UiKit.startLayout(c, MeasurePolicy.row(new SpacedArrangement(8.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), EmptyModifier.INSTANCE);
        // Each button sits in a group keyed by its season number, so buttons keep their identity
        // when the season list changes. The list must hold Integer values or the cast fails.
        for (Object s : seasons) {
            int number = (Integer) s;
            c.startGroup(-370225170, number);
            CommonWidgets.actionButton(ComposeStrings.formattedString(R.string.season_n, new Object[]{number}, c), () -> {
                selectedSeason.setValue(number);
                return kotlin.Unit.INSTANCE;
            }, null, null, number == season, c, 0, 12);
            c.endGroup(false);
        }
        // Closes the button row opened by the second startLayout; the column stays open until the
        // last endGroup.
        c.endGroup(true);
        // Keeps the episodes of the selected season in list order. For example, with season 2
        // selected and episodes from seasons 1 and 2, only the season 2 rows remain.
        ArrayList<EpisodeEntity> shown = new ArrayList<>();
        for (Object e : (List) episodes.getValue()) {
            if (((EpisodeEntity) e).season == season) {
                shown.add((EpisodeEntity) e);
            }
        }
        // Episodes already on hand are shown even while loading is still true; the spinner appears
        // only when the season has none. Each branch has its own replace-group key (1, 2 or 3), so
        // switching branch replaces its content.
        if (!shown.isEmpty()) {
            c.startReplaceGroup(1);
            OneArgFunction rows = scope -> {
                ((UiKit.LazyScope) scope).items(shown, (TriFunction) (item, rowComposer, flags) -> {
                    EpisodeEntity episode = (EpisodeEntity) item;
                    UiComposer rc = (UiComposer) rowComposer;
                    String label = ComposeStrings.formattedString(R.string.episode_n,
                            new Object[]{episode.episode, episode.title}, rc);
                    ArrayUtils.renderEpisodeRow(episode, label, (HistoryEntity) progressByEpisode.get(episode.id), deviceType,
                            () -> {
                                ArrayUtils.playEpisode(episode, model, series, context, progressByEpisode);
                                return kotlin.Unit.INSTANCE;
                            }, rc, 0);
                    return kotlin.Unit.INSTANCE;
                });
                return kotlin.Unit.INSTANCE;
            };
            // The list takes the column's remaining height through a weight of 1 and spaces its
            // rows by 6 dp.
            UiKit.lazyColumn(new WeightModifier(1.0f, true), null, null,
                    new SpacedArrangement(6.0f, new AlignmentLambda((byte) 8)), null, null, true, null, rows, c, 0, 246);
            c.endGroup(false);
        } else if (Boolean.TRUE.equals(loading.getValue())) {
            c.startReplaceGroup(2);
            TextComponents.loadingIndicator(SizeModifiers.padding(EmptyModifier.INSTANCE, 24.0f), c, 0);
            c.endGroup(false);
        } else {
            c.startReplaceGroup(3);
            // Shows the provider's error when there is one, else the list_empty string, as after a
            // finished load that found nothing for this season.
            Object message = error.getValue();
            TextComponents.placeholderText(message != null ? (String) message
                    : ComposeStrings.stringResource(R.string.list_empty, c), null, null, null, null, c, 0, 30);
            c.endGroup(false);
        }
        c.endGroup(true);
        return kotlin.Unit.INSTANCE;
    }
}
