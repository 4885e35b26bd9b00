package unnamed;

/** The app's selectable option row (track picker, category locks, day picker). */
public final class LayoutHelpers {
    private LayoutHelpers() {
    }

    /** A clickable row with a radio mark: "●" when selected, "○" when not, then the label. */
    public static void optionRow(String label, ModifierSpec modifier, boolean selected, NoArgFunction onClick,
            UiComposer composer, int changed, int defaults) {
        ModifierSpec m = modifier == null ? EmptyModifier.INSTANCE : modifier;
        m = FocusModifiers.clickable(SizeModifierFactory.fillMaxWidth(m, 1.0f), onClick);
        if (selected) {
            m = FocusModifiers.semantics(m, "selected");
        }
        m = SizeModifiers.padding(m, 12.0f, 8.0f, 0);
        UiKit.startLayout(composer, MeasurePolicy.row(new SpacedArrangement(12.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), m);
        TypeScale type = UiKit.typography(composer);
        CommonWidgets.text(selected ? "\u25CF" : "\u25CB", null, selected ? Palette.accent : Palette.textSecondary,
                type.body, 1, composer);
        CommonWidgets.text(label, null, 0L, type.body, 1, composer);
        composer.endGroup(true);
    }
}
