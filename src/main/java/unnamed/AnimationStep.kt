package unnamed

import kotlin.math.abs

/**
 * Before each frame of a bring-into-view animation: scrolls by the frame's [delta] and cancels the
 * animation when the content would not scroll that far.
 */
class AnimationStep(
    private val node: ContentInViewNode,
    private val state: UpdatableAnimationState,
    private val animationJob: AnimationJob,
    private val scope: ScrollDispatcher,
) : BeforeFrameCallback {
    override fun onFrame(delta: Float) {
        val controller = scope.controller
        val consumed = controller.axisValue(scope.scrollBy(controller.axisOffset(delta), 1))
        node.onScrolled(consumed)
        if (abs(consumed) < abs(delta) - 0.5f) animationJob.cancel("Scroll animation cancelled because scroll was not consumed")
    }
}
