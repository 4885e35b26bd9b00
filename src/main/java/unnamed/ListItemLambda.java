/*
 * Renders one row of a programme guide: a start–stop time range, then a title and an optional
 * description in a column that takes the remaining width. When the current wall-clock time falls
 * inside the programme and a channel is chosen, the row becomes clickable, gets a rounded surface
 * background and an "on air" semantics label. A click starts PlayerActivity for that channel as
 * live. The two startLayout calls and the startReplaceGroup are closed in reverse order by the
 * three endGroup calls at the end.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brivetor.player.player.PlayerActivity;

/**
 * One programme of the guide column: its times, title and description. The programme on air is
 * marked and plays the chosen channel when clicked.
 */
public final class ListItemLambda implements TriFunction {
    public final LongFormatter timeFormat;
    public final MutableState channel;

    public ListItemLambda(LongFormatter timeFormat, MutableState channel, byte tag) {
        this.timeFormat = timeFormat;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object item, Object composerArg, Object changed) {
        ProgrammeWindow programme = (ProgrammeWindow) item;
        UiComposer c = (UiComposer) composerArg;
        TypeScale type = UiKit.typography(c);
        // The on-air check reads the clock only when the row composes, so the marking changes only
        // when the row is composed again.
        boolean onAir = programme.isAiringAt(System.currentTimeMillis());
        // Read on each composition; with no chosen channel the row stays a plain, unclickable row
        // even while on air.
        ChannelEntity current = (ChannelEntity) channel.getValue();
        ModifierSpec m = FocusModifiers.focusable(SizeModifierFactory.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f));
        if (onAir && current != null) {
            Context context = (Context) c.consume(CompositionLocalErrors.context);
            // Click handling wraps the focusable, full-width modifier first, then the background
            // and the semantics label are added outside it.
            m = FocusModifiers.semantics(Effects.background(FocusModifiers.clickable(m, (NoArgFunction) () -> {
                context.startActivity(new Intent(context, PlayerActivity.class).putExtra("kind", "live")
                        .putExtra("playlist", current.playlistId).putExtra("id", current.id).putExtra("context", current.categoryId));
                return kotlin.Unit.INSTANCE;
            }), Palette.surface, Shapes.rounded(6.0f)), "on air");
        }
        UiKit.startLayout(c, MeasurePolicy.row(new SpacedArrangement(12.0f, new AlignmentLambda((byte) 8)),
                Alignment.Top), SizeModifiers.padding(m, 8.0f));
        // Times are joined with an en dash and kept to one line; the accent colour marks the
        // on-air row.
        CommonWidgets.text(timeFormat.format(programme.start) + "\u2013" + timeFormat.format(programme.stop), null,
                onAir ? Palette.accent : Palette.textSecondary, type.caption, 1, c);
        UiKit.startLayout(c, MeasurePolicy.column(SpacedArrangement.Top, Alignment.Start), new WeightModifier(1.0f, true));
        CommonWidgets.text(programme.title, null, 0L, type.body, 1, c);
        // Different group keys for rows with and without a description keep the composer from
        // treating the two shapes as the same content.
        c.startReplaceGroup(programme.description == null ? 1 : 2);
        if (programme.description != null) {
            CommonWidgets.text(programme.description, null, Palette.textSecondary, type.caption, 2, c);
        }
        c.endGroup(false);
        c.endGroup(true);
        c.endGroup(true);
        return kotlin.Unit.INSTANCE;
    }
}
