/*
 * Emits a Text leaf through the composer, then writes the style, colour, line limit and font
 * weight onto the returned node; those fields are set after emitLeaf has already closed the node.
 */
package unnamed;

/** Text(...) of material3 (18 parameters as compiled): emits a Text leaf with its style. */
public final class TextViews {
    private TextViews() {
    }

    public static void text(String text, ModifierSpec modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
                            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
                            int minLines, TextStyleSpec style, UiComposer composer, int changed, int changed1, int defaults) {
        LayoutNode node = composer.emitLeaf("Text", modifier, text, null);
        node.style = style;
        node.props.put("color", color);
        // When the defaults mask has 0x4000 set, the passed maxLines is ignored and the line count
        // is unbounded.
        node.props.put("maxLines", (defaults & 0x4000) != 0 ? Integer.MAX_VALUE : maxLines);
        node.props.put("fontWeight", fontWeight);
    }
}
