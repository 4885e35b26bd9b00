package unnamed

import kotlin.math.abs

/**
 * Before each frame of a bring-into-view animation: scrolls by the frame's [delta] and cancels the
 * animation when the content would not scroll that far.
 */
class AnimationStep(
    private val source: FetchSource,
    private val animator: SpringZeroAnimator,
    private val provider: LiveChannelProvider,
    private val scope: ScrollDispatcher,
) : SpringSettings {
    override fun onFrame(delta: Float) {
        val controller = scope.controller
        val consumed = controller.axisValue(scope.scrollBy(controller.axisOffset(delta), 1))
        source.onScrolled(consumed)
        if (abs(consumed) < abs(delta) - 0.5f) provider.cancel("Scroll animation cancelled because scroll was not consumed")
    }
}
