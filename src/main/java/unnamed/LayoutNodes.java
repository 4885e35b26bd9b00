/*
 * Holds the two arrangement constants, a modifier pass-through and the player controls overlay.
 * playerControls opens a restart group, lays out a padded column of title, optional subtitle and
 * position text, then a row of five icon buttons. It closes both layouts and hands the restart
 * scope a PlayerControlsLambda with the same arguments. time formats the position line and
 * iconButton wraps each icon in a clickable centred box.
 */
package unnamed;

/** materializeModifier, the Top/Start arrangements and the player controls overlay. */
public final class LayoutNodes {
    public static final SpacedArrangement topArrangement = SpacedArrangement.Top;
    public static final SpacedArrangement startArrangement = SpacedArrangement.Start;

    private LayoutNodes() {
    }

    /** Modifiers here hold no composed elements, so the chain is used as it is. */
    public static ModifierSpec materializeModifier(UiComposer composer, ModifierSpec modifier) {
        // A null modifier becomes the empty chain, so callers get a non-null chain to extend.
        return modifier == null ? EmptyModifier.INSTANCE : modifier;
    }

    private static String time(long ms) {
        // Negative values clamp to zero and milliseconds truncate to whole seconds; hours appear
        // only from 3600 s on, so 3725000 ms gives 1:02:05 and 65000 ms gives 1:05.
        long s = Math.max(0L, ms) / 1000;
        return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60)
                : String.format("%d:%02d", s / 60, s % 60);
    }

    private static void iconButton(VectorIcon icon, NoArgFunction onClick, ModifierSpec modifier, UiComposer composer) {
        // The click handler sits on the box around the icon, so the whole box is the target; the
        // icon is tinted opaque white.
        UiKit.startLayout(composer, MeasurePolicy.box(Alignment.Center, false), FocusModifiers.clickable(modifier, onClick));
        IconViews.icon(icon, icon.name, null, ColorValue.pack(0xFFFFFFFF), composer, 0, 4);
        // Closes the box group that startLayout opened.
        composer.endGroup(true);
    }

    /** The player controls overlay: title, subtitle, position, then play/pause, back, forward, tracks, resize. */
    public static void playerControls(PlayerControlsState state, NoArgFunction onPlayPause, NoArgFunction onBack, NoArgFunction onForward,
                         NoArgFunction onTracks, NoArgFunction onResize, UiComposer composer, int flags) {
        composer.startRestartGroup(-1532498102);
        ModifierSpec base = EmptyModifier.INSTANCE;
        TypeScale type = UiKit.typography(composer);
        UiKit.startLayout(composer, MeasurePolicy.column(SpacedArrangement.Top, Alignment.Start), SizeModifiers.padding(base, 24f));
        TextViews.text(state.title, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, type.title, composer, 0, 0, 0);
        // The two replace groups have distinct keys, so showing or hiding the subtitle swaps one
        // group for the other instead of shifting the slots that follow.
        if (state.subtitle != null) {
            composer.startReplaceGroup(1);
            TextViews.text(state.subtitle, null, Palette.textSecondary, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, type.body,
                    composer, 0, 0, 0);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(2);
            composer.endGroup(false);
        }
        // A live state shows the word LIVE; otherwise 65000 and 3725000 ms read 1:05 / 1:02:05.
        String position = state.live ? "LIVE" : time(state.positionMs) + " / " + time(state.durationMs);
        TextViews.text(position, null, Palette.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, type.caption,
                composer, 0, 0, 0);
        UiKit.startLayout(composer, MeasurePolicy.row(new SpacedArrangement(12f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), SizeModifiers.padding(base, 0f, 12f, 1));
        // The first button follows state.playing, showing pause while playing and play otherwise;
        // both call onPlayPause.
        iconButton(state.playing ? IconCache.pause() : IconCache.playArrow(), onPlayPause, base, composer);
        iconButton(IconCache.named("Filled.FastRewind", "M11.0,18.0", "V6.0", "l-8.5,6.0", "Z", "M11.5,12.0", "l8.5,6.0", "V6.0", "Z"),
                onBack, base, composer);
        iconButton(IconCache.named("Filled.FastForward", "M4.0,18.0", "l8.5,-6.0", "L4.0,6.0", "Z", "M13.0,6.0", "v12.0", "l8.5,-6.0", "Z"),
                onForward, base, composer);
        iconButton(IconCache.named("Filled.Subtitles", "M20.0,4.0", "H4.0", "c-1.1,0.0,-2.0,0.9,-2.0,2.0", "v12.0",
                "c0.0,1.1,0.9,2.0,2.0,2.0", "h16.0", "c1.1,0.0,2.0,-0.9,2.0,-2.0", "V6.0", "c0.0,-1.1,-0.9,-2.0,-2.0,-2.0", "Z"),
                onTracks, base, composer);
        iconButton(IconCache.named("Filled.AspectRatio", "M19.0,12.0", "h-2.0", "v3.0", "h-3.0", "v2.0", "h5.0", "Z",
                "M7.0,9.0", "h3.0", "V7.0", "H5.0", "v5.0", "h2.0", "Z"), onResize, base, composer);
        // The first endGroup closes the button row and the second closes the column, mirroring the
        // order of the startLayout calls.
        composer.endGroup(true);
        composer.endGroup(true);
        // A null scope means nothing needs a restart block; otherwise the scope keeps a
        // PlayerControlsLambda holding this call's state, callbacks and flags to recompose with.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlayerControlsLambda(state, onPlayPause, onBack, onForward, onTracks, onResize, flags);
        }
    }
}
