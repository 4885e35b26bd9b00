package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

/**
 * The scroll session of a fling (ScrollingLogic.doFlingAnimation's block): runs the decay fling
 * along the axis through the nested-scroll scope and stores the velocity left in [remaining].
 */
class FlingAnimation(
    private val controller: ScrollController,
    private val remaining: VelocityHolder,
    private val velocity: Long,
    completion: Any?,
) : suspend (ScrollDispatcher) -> Unit {
    override suspend fun invoke(scope: ScrollDispatcher) {
        val decay = controller.decay ?: return
        val axisScope = ScrollScope { pixels ->
            // A detached node ends the fling, so that its parents get the velocity left.
            if (abs(pixels) != 0f && !controller.scrollCallback.isAttached()) {
                throw CancellationException("The scrollable node was detached during a fling")
            }
            val offset = controller.reverseOffset(controller.axisOffset(pixels))
            controller.axisValue(controller.reverseOffset(scope.scrollBy(offset, ScrollDispatcher.SOURCE_SIDE_EFFECT)))
        }
        val left = decay.performFling(axisScope, controller.axisValue(velocity))
        remaining.value = Offsets.copyMasked(velocity, left, if (controller.orientation == ScrollAxis.Horizontal) 2 else 1)
    }
}
