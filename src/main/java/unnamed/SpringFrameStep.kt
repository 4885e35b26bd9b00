package unnamed

import kotlin.math.roundToLong

/**
 * One frame of UpdatableAnimationState.animateToZero: moves its value along the spring towards zero by
 * the time since the last frame (scaled; with scale 0 straight to the end) and reports the move.
 */
class SpringFrameStep(
    private val state: UpdatableAnimationState,
    private val timeScale: Float,
    private val beforeFrame: BeforeFrameCallback,
) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        if (state.startTime == Long.MIN_VALUE) state.startTime = frameTime
        val current = FloatVector(state.value)
        val playTime = if (timeScale == 0f) {
            state.vectorizedSpec.durationNanos(current, UpdatableAnimationState.ZERO, state.velocity)
        } else {
            ((frameTime - state.startTime) / timeScale).roundToLong()
        }
        val newValue = state.vectorizedSpec.valueAt(playTime, current, UpdatableAnimationState.ZERO, state.velocity).value
        state.velocity = state.vectorizedSpec.velocityAt(playTime, current, UpdatableAnimationState.ZERO, state.velocity)
        state.startTime = frameTime
        val delta = state.value - newValue
        state.value = newValue
        beforeFrame.onFrame(delta)
    }
}
