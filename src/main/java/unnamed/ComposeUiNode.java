package unnamed;

/** Holder of the layout node factory passed to createNode (Compose's ComposeUiNode.Constructor). */
public final class ComposeUiNode {
    public static final NodeFactory nodeFactory = NodeFactory.INSTANCE;

    private ComposeUiNode() {
    }
}
