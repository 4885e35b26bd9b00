package unnamed;

/** A focus requester (Compose's FocusRequester), bound to the node whose modifier carries it. */
public final class FocusHandle {
    public LayoutNode node;

    public void requestFocus() {
        if (node == null) {
            throw new IllegalStateException("FocusRequester is not initialized: its modifier is not on a composed node");
        }
        node.requestFocus();
    }
}
