/*
 * Draws the top of the series screen from a SeriesEntity: title, an optional meta line, an
 * optional plot, then a row with a play or resume button and a favourite button. The play target
 * is resumeEpisode when given, else the first entry of the episodes State. The favourite label
 * follows the favorite State, and a click calls SeriesDetailsModel.toggleFavorite.
 */
package unnamed;

import android.content.Context;

import com.luxiatv.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Header of the series screen: name, meta line (year, rating, genre), plot, then Continue (the
 * episode watched last) or Play (the first episode), and the favourite toggle.
 */
public final class SeriesHeaderLambda implements TwoArgFunction {
    public final SeriesEntity series;
    public final DeviceType deviceType;
    public final EpisodeEntity resumeEpisode;
    public final Map progressByEpisode;
    public final Context context;
    public final SeriesDetailsModel model;
    public final FocusHandle focus;
    public final State episodes;
    public final State favorite;

    public SeriesHeaderLambda(SeriesEntity series, DeviceType deviceType, EpisodeEntity resumeEpisode, Map progressByEpisode,
            Context context, SeriesDetailsModel model, FocusHandle focus, State episodes, State favorite) {
        this.series = series;
        this.deviceType = deviceType;
        this.resumeEpisode = resumeEpisode;
        this.progressByEpisode = progressByEpisode;
        this.context = context;
        this.model = model;
        this.focus = focus;
        this.episodes = episodes;
        this.favorite = favorite;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        UiComposer c = (UiComposer) composerArg;
        TypeScale type = UiKit.typography(c);
        ModifierSpec none = EmptyModifier.INSTANCE;
        CommonWidgets.text(series.name, null, 0L, type.headline, 2, c);
        // Meta parts go in the order year, rating, genre, each only when not null. For example,
        // 2019, 7.46 and Drama give "2019  ·  ★ 7.5  ·  Drama"; the decimal separator follows the
        // default locale.
        ArrayList<String> meta = new ArrayList<>();
        if (series.year != null) {
            meta.add(String.valueOf(series.year));
        }
        if (series.rating != null) {
            meta.add(String.format("\u2605 %.1f", ((Number) series.rating).doubleValue()));
        }
        if (series.genre != null) {
            meta.add(series.genre);
        }
        // Key 1 or 2 depends on whether a meta line exists, so going between none and some
        // replaces the group rather than reusing its slots. Keys 3 and 4 do the same for the plot.
        c.startReplaceGroup(meta.isEmpty() ? 1 : 2);
        if (!meta.isEmpty()) {
            ComposeStrings.spacer(c, SizeModifierFactory.height(none, 6.0f));
            CommonWidgets.text(String.join("  \u00B7  ", meta), null, Palette.textSecondary, type.body, 1, c);
        }
        c.endGroup(false);
        c.startReplaceGroup(series.plot == null ? 3 : 4);
        if (series.plot != null) {
            ComposeStrings.spacer(c, SizeModifierFactory.height(none, 12.0f));
            // Phones show at most 4 plot lines, other devices 8.
            CommonWidgets.text(series.plot, null, 0L, type.body, deviceType == DeviceType.PHONE ? 4 : 8, c);
        }
        c.endGroup(false);
        ComposeStrings.spacer(c, SizeModifierFactory.height(none, 16.0f));
        UiKit.startLayout(c, MeasurePolicy.row(new SpacedArrangement(12.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), none);
        List list = (List) episodes.getValue();
        // With no resume episode and an empty episodes list there is nothing to play, and only the
        // favourite button shows.
        EpisodeEntity target = resumeEpisode != null ? resumeEpisode : list.isEmpty() ? null : (EpisodeEntity) list.get(0);
        if (target != null) {
            c.startReplaceGroup(5);
            // The resume label names the episode by season and number, so season 2 episode 5 gives
            // "S2 E5". Otherwise the label is the plain play string.
            String label = resumeEpisode != null
                    ? ComposeStrings.formattedString(R.string.resume_from,
                            new Object[]{"S" + target.season + " E" + target.episode}, c)
                    : ComposeStrings.stringResource(R.string.play, c);
            CommonWidgets.actionButton(label, () -> {
                ArrayUtils.playEpisode(target, model, series, context, progressByEpisode);
                return kotlin.Unit.INSTANCE;
            }, FocusModifiers.focusWith(none, focus), null, true, c, 0, 8);
            c.endGroup(false);
        } else {
            // An empty group under key 6 marks the no-button case, so the group structure differs
            // from the key 5 branch.
            c.startReplaceGroup(6);
            c.endGroup(false);
        }
        boolean isFavorite = Boolean.TRUE.equals(favorite.getValue());
        CommonWidgets.actionButton(
                ComposeStrings.stringResource(isFavorite ? R.string.favorite_remove : R.string.favorite_add, c), () -> {
                    model.toggleFavorite();
                    return kotlin.Unit.INSTANCE;
                }, null, null, false, c, 0, 28);
        c.endGroup(true);
        return kotlin.Unit.INSTANCE;
    }
}
