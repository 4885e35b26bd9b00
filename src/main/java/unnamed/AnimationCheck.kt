package unnamed

/** After each frame of a bring-into-view animation: the distance still to go becomes the animator's value. */
class AnimationCheck(
    private val source: FetchSource,
    private val animator: SpringZeroAnimator,
    private val target: AnimationTarget,
    kind: Int,
) : FrameObserver {
    override fun notifyFrame() {
        animator.value = source.resolve(target, source.viewportSize)
    }
}
