package unnamed

import kotlin.math.roundToLong

/**
 * One frame of SpringZeroAnimator.animateToZero: moves its value along the spring towards zero by
 * the time since the last frame (scaled; with scale 0 straight to the end) and reports the move.
 */
class SpringFrameStep(
    private val animator: SpringZeroAnimator,
    private val timeScale: Float,
    private val onFrame: SpringSettings,
) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        val a = animator
        if (a.startTime == Long.MIN_VALUE) a.startTime = frameTime
        val current = FloatVector(a.value)
        val playTime = if (timeScale == 0f) {
            a.animator.durationNanos(current, SpringZeroAnimator.ZERO, a.velocity)
        } else {
            ((frameTime - a.startTime) / timeScale).roundToLong()
        }
        val newValue = a.animator.valueAt(playTime, current, SpringZeroAnimator.ZERO, a.velocity).value
        a.velocity = a.animator.velocityAt(playTime, current, SpringZeroAnimator.ZERO, a.velocity)
        a.startTime = frameTime
        val delta = a.value - newValue
        a.value = newValue
        onFrame.onFrame(delta)
    }
}
