/*
 * Drives scrolling along one axis. Offsets are packed Longs, with the x float's bits in the high
 * 32 bits and the y float's bits in the low 32 bits. performScroll runs each delta through the
 * parent connection's pre-scroll and post-scroll around the scope's scrollBy, reversing and
 * projecting it onto the axis. performFling and onScrollStopped start flings, either directly or
 * through flingHandler. The isAnimating flag is true only while performFling's runScroll call is
 * running.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.atan2

class ScrollController(
    var state: ScrollableModel,
    var flingHandler: FlingHandler?,
    var decay: DecayFlingSpec?,
    var orientation: ScrollAxis,
    var isReversed: Boolean,
    var nodeHolder: ScrollNodeHolder,
    val scrollableNode: ScrollableNode,
    val scrollCallback: ScrollCallback,
) {
    var isAnimating = false
    var stage: Byte = 1
    var scrollScope: ScrollScope = ScrollScopes.NoOp

    val dispatcher = ScrollDispatcher(this)
    val runner = ScrollRunner(this, 24)

    /**
     * The remaining holder starts at the full velocity and is passed to FlingAnimation. Whatever
     * value it holds when runScroll returns is reported as the unused velocity.
     */
    suspend fun performFling(velocity: Long): PackedVelocity {
        val remaining = VelocityHolder().apply { value = velocity }
        isAnimating = true
        try {
            runScroll(ScrollPriority.Default, FlingAnimation(this, remaining, velocity, null))
        } catch (e: Throwable) {
            // The flag is cleared on failure too, so an exception or cancellation never leaves it
            // stuck at true.
            isAnimating = false
            throw e
        }
        isAnimating = false
        return PackedVelocity(remaining.value)
    }

    /**
     * This is true if the state can scroll either way or an enabled flingHandler exists.
     * onScrollStopped uses it to decide whether the handler sees the fling.
     */
    fun shouldDispatchOverscroll(): Boolean =
        state.canScrollForward() || state.canScrollBackward() || flingHandler?.isEnabled == true

    suspend fun onScrollStopped(velocity: Long, skipIfDecay: Boolean) {
        // A non-null decay is enough to skip when skipIfDecay is set. No fling is started in that
        // case.
        if (skipIfDecay && decay is DecayFlingSpec) {
            return
        }
        // Keeps only the component along the scroll axis.
        val axisVelocity = PackedVelocity.adjusted(velocity, 0f, 0f, if (orientation == ScrollAxis.Horizontal) 1 else 2)
        val callback = PerformFlingCallback(this, null)
        val handler = flingHandler
        // With no handler, or nothing to dispatch, the callback runs at once with the axis
        // velocity.
        if (handler != null && shouldDispatchOverscroll()) {
            handler.fling(axisVelocity, callback)
        } else {
            callback(axisVelocity)
        }
    }

    fun performScroll(scope: ScrollScope, delta: Long, source: Int): Long {
        // A missing node or parent connection counts as zero pre-consumption. The same holds for
        // post-consumption below.
        val preConsumed = nodeHolder.node?.parentConnection()?.onPreScroll(source, delta) ?: 0L
        val available = Offsets.subtract(delta, preConsumed)

        val axisDelta = if (orientation == ScrollAxis.Horizontal) {
            Offsets.copyMasked(available, 0f, 1)
        } else {
            Offsets.copyMasked(available, 0f, 2)
        }
        // Reversing before and after the scroll lets the scope always see values in the axis
        // direction.
        val consumed = reverseOffset(axisOffset(scope.scrollBy(axisValue(reverseOffset(axisDelta)))))

        // The listener dispatch method is looked up by reflection once and cached. A failed lookup
        // is not cached, so it is retried on every scroll.
        if (scrollableNode.isAttached) {
            val vto = (requireHostView(scrollableNode) as ScrollableView).viewTreeObserver
            try {
                var method = ScrollableView.dispatchMethod
                if (method == null) {
                    method = vto.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    method.isAccessible = true
                    ScrollableView.dispatchMethod = method
                }
                method.invoke(vto)
            } catch (e: Exception) {
                // Notifying scroll listeners is best effort.
            }
        }

        // The parent receives what the scope consumed and what is still left of the
        // post-pre-scroll delta. The result adds all three consumptions.
        val remaining = Offsets.subtract(available, consumed)
        val postConsumed = nodeHolder.node?.parentConnection()?.onPostScroll(source, consumed, remaining) ?: 0L
        return Offsets.add(Offsets.add(preConsumed, consumed), postConsumed)
    }

    fun dragVelocityComponent(velocity: Float): Float = if (isReversed) -velocity else velocity

    /**
     * Scaling by -1 flips both components.
     */
    fun reverseOffset(offset: Long): Long {
        if (isReversed) {
            return Offsets.scale(-1.0f, offset)
        }
        return offset
    }

    suspend fun runScroll(priority: ScrollPriority, block: suspend ScrollDispatcher.() -> Unit) {
        state.scroll(priority, PriorityScrollTask(this, block, null, 23))
    }

    /**
     * This reads the half that belongs to the axis as raw float bits. For example, horizontal
     * reads the high 32 bits as x.
     */
    fun axisValue(offset: Long): Float =
        Float.fromBits((if (orientation == ScrollAxis.Horizontal) offset shr 32 else offset and 0xffffffffL).toInt())

    /**
     * This is the inverse of axisValue, and the other half is zero. Both 0.0f and -0.0f compare
     * equal to zero, so both give 0L.
     */
    fun axisOffset(value: Float): Long {
        if (value == 0.0f) {
            return 0L
        }
        if (orientation == ScrollAxis.Horizontal) {
            return value.toRawBits().toLong() shl 32
        }
        return value.toRawBits().toLong() and 0xffffffffL
    }

    // Returns the component of the dominant direction (split at 45 degrees) if it matches the scroll axis.
    fun dominantComponent(offset: Long): Float {
        val yBits = (offset and 0xffffffffL).toInt()
        val absY = abs(Float.fromBits(yBits))
        val xBits = (offset shr 32).toInt()
        val angle = atan2(absY, abs(Float.fromBits(xBits))).toDouble()
        val axis = orientation
        // The threshold is π/4, so a tie with |y| equal to |x| counts as vertical. For example,
        // (3, 4) gives atan2(4, 3) ≈ 0.93, so a vertical controller returns 4 and a horizontal one
        // returns 0.
        if (angle >= 0.7853981633974483) {
            if (axis == ScrollAxis.Vertical) {
                return Float.fromBits(yBits)
            }
            return 0.0f
        }
        if (axis == ScrollAxis.Horizontal) {
            return Float.fromBits(xBits)
        }
        return 0.0f
    }
}
