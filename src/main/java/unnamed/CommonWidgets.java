package unnamed;

/** The app's buttons, text rows and labelled actions, built on the Compose stand-in. */
public final class CommonWidgets {
    private CommonWidgets() {
    }

    /**
     * The app's button: a clickable, focusable row with an optional icon before the label. A
     * primary button is drawn in the accent colour. Defaults: bit 2 modifier, bit 3 icon, bit 4
     * primary.
     */
    public static void actionButton(String label, NoArgFunction onClick, ModifierSpec modifier, Object icon,
            boolean primary, UiComposer composer, int changed, int defaults) {
        ModifierSpec m = (defaults & 4) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        boolean isPrimary = (defaults & 16) == 0 && primary;
        m = Effects.background(FocusModifiers.clickable(m, onClick), isPrimary ? Palette.accent : Palette.surface,
                Shapes.rounded(8.0f));
        m = SizeModifiers.padding(m, 16.0f, 10.0f, 0);
        UiKit.startLayout(composer, MeasurePolicy.row(new SpacedArrangement(8.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), m);
        if ((defaults & 8) == 0 && icon instanceof VectorIcon) {
            composer.startReplaceGroup(-802335584);
            IconViews.icon((VectorIcon) icon, null, null, 0L, composer, 0, 12);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-802335583);
            composer.endGroup(false);
        }
        text(label, null, 0L, UiKit.typography(composer).body, 1, composer);
        composer.endGroup(true);
    }

    /**
     * A clickable row: title over subtitle on the left, an extra text (a count, a state) on the
     * right. Empty subtitle and extra are left out.
     */
    public static void labeledAction(String title, String subtitle, NoArgFunction onClick, ModifierSpec modifier,
            String extra, UiComposer composer, int changed) {
        ModifierSpec m = modifier == null ? EmptyModifier.INSTANCE : modifier;
        m = SizeModifiers.padding(FocusModifiers.clickable(SizeModifierFactory.fillMaxWidth(m, 1.0f), onClick), 12.0f, 8.0f, 0);
        TypeScale type = UiKit.typography(composer);
        UiKit.startLayout(composer, MeasurePolicy.row(new SpacedArrangement(12.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), m);
        UiKit.startLayout(composer, MeasurePolicy.column(SpacedArrangement.Top, Alignment.Start),
                new WeightModifier(1.0f, true));
        text(title, null, 0L, type.body, 1, composer);
        if (subtitle != null && !subtitle.isEmpty()) {
            composer.startReplaceGroup(1470237649);
            text(subtitle, null, Palette.textSecondary, type.caption, 2, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1470237650);
            composer.endGroup(false);
        }
        composer.endGroup(true);
        if (extra != null && !extra.isEmpty()) {
            composer.startReplaceGroup(1470237651);
            text(extra, null, Palette.textSecondary, type.caption, 1, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1470237652);
            composer.endGroup(false);
        }
        composer.endGroup(true);
    }

    /** Text with a colour (0 = the style's), a style and at most maxLines lines (0 = no limit). */
    public static void text(String text, ModifierSpec modifier, long color, TextStyleSpec style, int maxLines,
            UiComposer composer) {
        int defaults = 131070;
        if (modifier != null) {
            defaults &= ~2;
        }
        if (color != 0L) {
            defaults &= ~4;
        }
        if (maxLines > 0) {
            defaults &= ~(4096 | 16384);
        }
        TextViews.text(text, modifier, color, 0L, null, null, 0L, null, 0L, maxLines > 0 ? 2 : 1, true, maxLines, 1,
                style, composer, 0, 0, defaults);
    }
}
