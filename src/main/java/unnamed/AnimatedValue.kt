package unnamed

/** The running state of a float animation (Compose AnimationState): its value, and whether it still runs. */
class AnimatedValue(var value: Float) {
    var isRunning: Boolean = false

    /** Stops the animation after the current frame. */
    fun cancelAnimation() {
        isRunning = false
    }
}
