/*
 * Draws one episode card as a row: an optional 160 by 90 still, then a weighted column with the
 * label, an optional two-line plot and a progress bar when a watch record with a positive duration
 * exists. Each optional part sits in its own replaceable group with its own key, so the composer
 * can tell the branches apart between recompositions. The two endGroup(true) calls at the end pair
 * with the two startLayout calls.
 */
package unnamed;

/**
 * Content of an episode card: the still (not on phones), the label, the plot and how much of
 * the episode was watched.
 */
public final class EpisodeRowLambda implements TwoArgFunction {
    public final DeviceType deviceType;
    public final EpisodeEntity episode;
    public final String label;
    public final HistoryEntity progress;

    public EpisodeRowLambda(DeviceType deviceType, EpisodeEntity episode, String label, HistoryEntity progress) {
        this.deviceType = deviceType;
        this.episode = episode;
        this.label = label;
        this.progress = progress;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        UiComposer c = (UiComposer) composerArg;
        TypeScale type = UiKit.typography(c);
        ModifierSpec none = EmptyModifier.INSTANCE;
        UiKit.startLayout(c, MeasurePolicy.row(new SpacedArrangement(12.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), SizeModifiers.padding(none, 12.0f));
        // The still shows only off phones and only when the episode has an image; otherwise the
        // empty group 2 keeps the group structure.
        if (deviceType != DeviceType.PHONE && episode.image != null) {
            c.startReplaceGroup(1);
            TextComponents.posterImage(episode.image, label,
                    SharedUtils.withShape(SizeModifierFactory.size(none, 160.0f, 90.0f), Shapes.rounded(6.0f)), null, c, 0, 0);
            c.endGroup(false);
        } else {
            c.startReplaceGroup(2);
            c.endGroup(false);
        }
        UiKit.startLayout(c, MeasurePolicy.column(new SpacedArrangement(4.0f, new AlignmentLambda((byte) 8)),
                Alignment.Start), new WeightModifier(1.0f, true));
        CommonWidgets.text(label, null, 0L, type.body, 1, c);
        // The group key follows whether a plot exists, so the two cases count as different groups.
        c.startReplaceGroup(episode.plot == null ? 3 : 4);
        if (episode.plot != null) {
            CommonWidgets.text(episode.plot, null, Palette.textSecondary, type.caption, 2, c);
        }
        c.endGroup(false);
        // A zero duration would divide by zero below, so a record counts as watched only when
        // durationMs is above 0.
        boolean watched = progress != null && progress.durationMs > 0L;
        c.startReplaceGroup(watched ? 5 : 6);
        if (watched) {
            // The fraction is capped at 1 so that a position past the end fills the bar: 90000 of
            // 60000 ms gives 1.5, which is shown as 1.0.
            float fraction = Math.min(1.0f, progress.positionMs / (float) progress.durationMs);
            ProgressBars.linear((NoArgFunction) () -> fraction, SizeModifierFactory.fillMaxWidth(none, 1.0f), Palette.accent,
                    Palette.track, 0, 0.0f, null, c, 48, 112);
        }
        c.endGroup(false);
        c.endGroup(true);
        c.endGroup(true);
        return kotlin.Unit.INSTANCE;
    }
}
