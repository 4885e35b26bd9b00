package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sqrt
import kotlinx.coroutines.delay

/**
 * Stand-in for Compose's animate(): a critically damped spring (stiffness 1500) from the initial to
 * the target value, one step every 16 ms, handing each value and velocity to the block.
 */
object AnimationRunner {
    private const val FRAME_MS = 16L
    private val omega = sqrt(1500f)

    suspend fun animate(initialValue: Float, targetValue: Float, initialVelocity: Float?, block: (Float, Float) -> Unit, mask: Int) {
        val d0 = initialValue - targetValue
        val v0 = initialVelocity ?: 0f
        var t = 0f
        while (true) {
            delay(FRAME_MS)
            t += FRAME_MS / 1000f
            val decay = exp(-omega * t)
            val displacement = (d0 + (v0 + omega * d0) * t) * decay
            val velocity = (v0 - omega * (v0 + omega * d0) * t) * decay
            if (abs(displacement) < 0.01f && abs(velocity) < 0.5f) break
            block(targetValue + displacement, velocity)
        }
        block(targetValue, 0f)
    }
}
