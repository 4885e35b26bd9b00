package unnamed

/** Called in each animation frame with how far the animated value moved (UpdatableAnimationState's beforeFrame). */
fun interface BeforeFrameCallback {
    fun onFrame(delta: Float)
}
