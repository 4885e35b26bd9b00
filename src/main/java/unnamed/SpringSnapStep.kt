package unnamed

/** The last frame of SpringZeroAnimator.animateToZero: reports what is left of its value and sets it to zero. */
class SpringSnapStep(private val animator: SpringZeroAnimator, private val onFrame: SpringSettings) : (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        onFrame.onFrame(animator.value)
        animator.value = 0f
    }
}
