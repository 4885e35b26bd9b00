package unnamed

/** Copies of animation states (Compose AnimationState.copy). */
object AnimatedValues {
    /** A new, idle state at [value]. */
    fun copyWith(state: AnimatedValue, value: Float): AnimatedValue = AnimatedValue(value)
}
