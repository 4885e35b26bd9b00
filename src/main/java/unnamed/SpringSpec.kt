package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sqrt

/**
 * A spring animation spec (Compose spring(stiffness = ...), not bouncy: critically damped) that
 * builds its vector form for a value type.
 */
class SpringSpec(private val stiffness: Float) {
    fun vectorize(converter: VectorConverters): Spring = Spring(sqrt(stiffness), converter.threshold)

    /** The vectorised spring: value and velocity at a play time, from a start value and velocity to a target. */
    class Spring(private val omega: Float, private val threshold: Float) {
        fun valueAt(playTimeNanos: Long, start: FloatVector, target: FloatVector, startVelocity: FloatVector): FloatVector {
            val t = playTimeNanos / 1e9f
            val x0 = start.value - target.value
            return FloatVector(target.value + (x0 + (startVelocity.value + omega * x0) * t) * exp(-omega * t))
        }

        fun velocityAt(playTimeNanos: Long, start: FloatVector, target: FloatVector, startVelocity: FloatVector): FloatVector {
            val t = playTimeNanos / 1e9f
            val x0 = start.value - target.value
            val v0 = startVelocity.value
            return FloatVector((v0 - omega * (v0 + omega * x0) * t) * exp(-omega * t))
        }

        /** The time, to the millisecond, after which value and velocity stay within the threshold. */
        fun durationNanos(start: FloatVector, target: FloatVector, startVelocity: FloatVector): Long {
            var nanos = 0L
            while (nanos < 60_000_000_000L &&
                (abs(valueAt(nanos, start, target, startVelocity).value - target.value) > threshold ||
                    abs(velocityAt(nanos, start, target, startVelocity).value) > threshold)
            ) {
                nanos += 1_000_000L
            }
            return nanos
        }
    }
}
