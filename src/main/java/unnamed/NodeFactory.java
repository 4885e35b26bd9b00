package unnamed;

/** Builds the nodes a composer emits (Compose's ComposeUiNode.Constructor and its companion). */
public final class NodeFactory {
    public static final NodeFactory INSTANCE = new NodeFactory();

    private NodeFactory() {
    }

    public LayoutNode create() {
        return new LayoutNode();
    }
}
