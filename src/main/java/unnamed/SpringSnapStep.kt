package unnamed

/** The last frame of UpdatableAnimationState.animateToZero: reports what is left of its value and sets it to zero. */
class SpringSnapStep(private val state: UpdatableAnimationState, private val beforeFrame: BeforeFrameCallback) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        beforeFrame.onFrame(state.value)
        state.value = 0f
    }
}
