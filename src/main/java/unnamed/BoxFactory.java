/*
 * Emits a childless box: it opens a layout with a top-start, non-propagating box policy, then
 * closes its group.
 */
package unnamed;

/** The childless Box(modifier). */
public final class BoxFactory {
    private BoxFactory() {
    }

    public static void box(ModifierSpec modifier, UiComposer composer, int flags) {
        UiKit.startLayout(composer, MeasurePolicy.box(Alignment.TopStart, false), modifier);
        composer.endGroup(true);
    }
}
