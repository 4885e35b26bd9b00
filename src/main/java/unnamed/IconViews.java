/*
 * Emits an Icon leaf node for a vector icon. The node stores the icon's name as its payload and
 * keeps the tint and content description as props.
 */
package unnamed;

/** Icon(imageVector, contentDescription, modifier, tint): an Icon leaf naming the vector. */
public final class IconViews {
    private IconViews() {
    }

    public static void icon(VectorIcon icon, String contentDescription, ModifierSpec modifier, long tint, UiComposer composer,
                            int changed, int defaults) {
        LayoutNode node = composer.emitLeaf("Icon", modifier, null, null);
        node.payload = icon.name;
        node.props.put("tint", tint);
        node.props.put("contentDescription", contentDescription);
    }
}
