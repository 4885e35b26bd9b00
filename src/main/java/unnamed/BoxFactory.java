package unnamed;

/** Box: its measure policy and the childless Box(modifier). */
public final class BoxFactory {
    private BoxFactory() {
    }

    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return MeasurePolicy.box(alignment, propagateMinConstraints);
    }

    public static void box(ModifierSpec modifier, UiComposer composer, int flags) {
        UiKit.startLayout(composer, MeasurePolicy.box(Alignment.TopStart, false), modifier);
        composer.endGroup(true);
    }
}
