/*
 * Stands in for a linear progress indicator by emitting a leaf labelled with the progress as a
 * whole percentage.
 */
package unnamed;

/** LinearProgressIndicator(progress = { ... }, ...): a Progress leaf showing the current fraction. */
public final class ProgressBars {
    private ProgressBars() {
    }

    public static void linear(Object progress, ModifierSpec modifier, long color, long trackColor, int strokeCap, float gapSize,
                              Object drawStopIndicator, UiComposer composer, int changed, int defaults) {
        LayoutNode node = composer.emitLeaf("Progress", modifier, null, null);
        Object value = ComposableLambda.call0(progress);
        // Example: 0.456 times 100 is 45.6, which rounds to "46%". The colours, cap, gap and stop
        // indicator are ignored.
        node.payload = Math.round(((Number) value).floatValue() * 100f) + "%";
    }
}
