package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * Animation helper that animates a value to zero with a spring, one frame at a time.
 */
class UpdatableAnimationState constructor(animationSpec: SpringSpec) {
    val vectorizedSpec = animationSpec.vectorize(VectorConverters.FLOAT)
    var startTime: Long = Long.MIN_VALUE
    var isAnimating: Boolean = false
    var value: Float = 0f
    var velocity: FloatVector = ZERO

    /**
     * Animate [value] to 0f using a spring
     */
    suspend fun animateToZero(
        beforeFrame: BeforeFrameCallback,
        afterFrame: FrameObserver
    ) {
        // This only reports the overlap; the new animation still runs.
        if (isAnimating) {
            Diagnostics.report("animateToZero called while previous animation is running")
        }
        // With no duration scale in the context, the scale is 1f.
        val timeScale = coroutineContext[ContextKeys.DURATION_SCALE]?.scaleFactor() ?: 1f
        isAnimating = true
        try {
            // Each frame step moves value towards zero. The loop ends once |value| is below 0.01,
            // so a small leftover can remain.
            while (abs(value) >= 0.01f) {
                FrameClocks.of(coroutineContext).awaitFrame(SpringFrameStep(this, timeScale, beforeFrame))
                afterFrame.notifyFrame()

                // A zero duration scale stops after a single frame.
                if (timeScale == 0f) {
                    break
                }
            }
            // Whatever is still left, including a larger value after a zero-scale break, gets one
            // more frame with a separate step.
            if (abs(value) != 0f) {
                FrameClocks.of(coroutineContext).awaitFrame(SpringSnapStep(this, beforeFrame))
                afterFrame.notifyFrame()
            }
        } finally {
            // Runs on completion, break or cancellation, so the next call starts with no start
            // time and no velocity. value itself is kept.
            startTime = Long.MIN_VALUE
            velocity = ZERO
            isAnimating = false
        }
    }

    companion object {
        val ZERO = FloatVector(0f)
    }
}
