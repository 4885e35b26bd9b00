package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Smooth mouse-wheel scrolling (Compose MouseWheelScrollingLogic): wheel deltas arrive on [deltas]
 * and are animated into the scrollable through its nested-scroll scope (see dispatchMouseWheelScroll).
 */
class MouseWheelScrollingLogic(private val deltas: ReceiveChannel<MouseWheelScrollDelta>) {
    private fun isLow(delta: Float) = delta.isNaN() || abs(delta) < 0.5f

    /** The target position along the axis of a packed wheel delta. */
    private fun targetOf(delta: MouseWheelScrollDelta, controller: ScrollController) =
        controller.axisValue(controller.reverseOffset(delta.value))

    /** The sum of the deltas already waiting, or null when none is. */
    private fun sumOrNull(): MouseWheelScrollDelta? {
        var sum: MouseWheelScrollDelta? = null
        while (true) {
            val next = deltas.tryReceive().getOrNull() ?: return sum
            sum = sum?.plus(next) ?: next
        }
    }

    /** Scrolls by [delta] along the axis, as a wheel scroll; returns the part consumed. */
    fun dispatchDelta(scope: ScrollDispatcher, delta: Float): Float {
        val controller = scope.controller
        val offset = controller.reverseOffset(controller.axisOffset(delta))
        return controller.axisValue(controller.reverseOffset(scope.scrollBy(offset, ScrollDispatcher.SOURCE_WHEEL)))
    }

    /**
     * Waits up to [timeoutMillis] for the next wheel delta; it becomes the new target (a fresh
     * animation from 0). Returns whether there is something left to animate.
     */
    suspend fun awaitTargetChange(
        target: Ref.ObjectRef<MouseWheelScrollDelta>,
        targetValue: Ref.FloatRef,
        controller: ScrollController,
        animation: Ref.ObjectRef<AnimatedValue>,
        timeoutMillis: Long,
    ): Boolean {
        if (timeoutMillis < 0) return false
        val next = withTimeoutOrNull(timeoutMillis) { deltas.receive() } ?: return false
        target.element = next
        targetValue.element = targetOf(next, controller)
        animation.element = AnimatedValue(0f)
        return !isLow(targetValue.element)
    }

    /**
     * Adds the deltas that arrived during an animation to the target; [required] tells whether the
     * new target is still away from [lastValue]. Returns whether anything arrived.
     */
    fun checkTarget(
        target: Ref.ObjectRef<MouseWheelScrollDelta>,
        targetValue: Ref.FloatRef,
        controller: ScrollController,
        required: Ref.BooleanRef,
        lastValue: Float,
    ): Boolean {
        val next = sumOrNull() ?: return false
        target.element = target.element + next
        targetValue.element = targetOf(target.element, controller)
        required.element = !isLow(targetValue.element - lastValue)
        return true
    }

    /**
     * One animation frame: scrolls by the move since [lastValue] and stops the animation when the
     * content does not take it all or when new deltas arrived ([shouldCancel]).
     */
    fun onAnimationFrame(scope: ScrollDispatcher, frame: AnimatedValue, lastValue: Ref.FloatRef, shouldCancel: (Float) -> Boolean) {
        val delta = frame.value - lastValue.element
        if (!isLow(delta)) {
            val consumed = dispatchDelta(scope, delta)
            if (!isLow(delta - consumed)) {
                frame.cancelAnimation()
                return
            }
            lastValue.element += delta
        }
        if (shouldCancel(lastValue.element)) frame.cancelAnimation()
    }
}
