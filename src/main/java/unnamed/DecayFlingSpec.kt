package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.exp

/**
 * The default fling (Compose's DefaultFlingBehavior with an exponential decay): each frame scrolls
 * by the distance the decaying velocity covers, until the velocity is spent or the content stops
 * taking the deltas.
 */
class DecayFlingSpec(private val friction: Float = 4.2f) {
    /** Flings [scope] with [initialVelocity] (pixels per second); returns the velocity left over. */
    suspend fun performFling(scope: ScrollScope, initialVelocity: Float): Float {
        if (abs(initialVelocity) <= 1f) return initialVelocity
        val clock = FrameClocks.of(coroutineContext)
        var velocity = initialVelocity
        var lastFrame = clock.awaitFrame { it }
        while (abs(velocity) > 1f) {
            val frame = clock.awaitFrame { it }
            val next = velocity * exp(-friction * (frame - lastFrame) / 1e9f)
            lastFrame = frame
            val delta = (velocity - next) / friction
            velocity = next
            // Content that takes less than it was offered is at its end: the rest of the velocity is left.
            if (abs(delta - scope.scrollBy(delta)) > 0.5f) return velocity
        }
        return 0f
    }
}
