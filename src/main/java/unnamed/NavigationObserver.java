package unnamed;

/** Holder of the layout node factory passed to createNode (Compose's ComposeUiNode.Constructor). */
public final class NavigationObserver {
    public static final NodeFactory nodeFactory = NodeFactory.INSTANCE;
    public static final NodeFactory CONSTRUCTOR = nodeFactory;
    public static final NodeFactory b0 = nodeFactory;

    private NavigationObserver() {
    }
}
