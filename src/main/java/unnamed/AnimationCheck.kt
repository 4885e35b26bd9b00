package unnamed

/** After each frame of a bring-into-view animation: the distance still to go becomes the state's value. */
class AnimationCheck(
    private val node: ContentInViewNode,
    private val state: UpdatableAnimationState,
    private val spec: BringIntoViewSpec,
    kind: Int,
) : FrameObserver {
    override fun notifyFrame() {
        state.value = node.calculateScrollDelta(spec, node.viewportSize)
    }
}
