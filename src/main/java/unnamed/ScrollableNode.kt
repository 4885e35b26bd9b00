package unnamed

/** The scrollable's modifier node (Compose ScrollableNode): attached while it sits in a host view. */
class ScrollableNode {
    var hostView: ScrollableView? = null

    val isAttached: Boolean
        get() = hostView != null
}
