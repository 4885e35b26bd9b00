package unnamed

/** Called after each animation frame (UpdatableAnimationState's afterFrame). */
fun interface FrameObserver {
    fun notifyFrame()
}
