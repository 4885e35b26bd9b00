package unnamed;

/** The settings status row. */
public final class StatusRow {
    private StatusRow() {
    }

    /**
     * Title over a detail line; the detail is drawn in the error colour when isError, else in the
     * secondary colour. A dense row (bit 2 of defaults clears it) uses less padding.
     */
    public static void statusRow(String title, String detail, boolean dense, boolean isError, UiComposer composer,
            int changed, int defaults) {
        boolean isDense = (defaults & 4) == 0 && dense;
        TypeScale type = UiKit.typography(composer);
        ModifierSpec m = SizeModifiers.padding(SizeModifierFactory.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f),
                isDense ? 4.0f : 12.0f);
        UiKit.startLayout(composer, MeasurePolicy.column(new SpacedArrangement(4.0f, new AlignmentLambda((byte) 8)),
                Alignment.Start), m);
        CommonWidgets.text(title, null, 0L, type.subtitle, 1, composer);
        if (!detail.isEmpty()) {
            composer.startReplaceGroup(-1954410672);
            CommonWidgets.text(detail, null, isError ? Palette.error : Palette.textSecondary, type.caption, 3, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1954410671);
            composer.endGroup(false);
        }
        composer.endGroup(true);
    }
}
