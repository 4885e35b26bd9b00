package unnamed

/** Each frame of an animated scroll: scrolls by the part of the animated value not yet scrolled. */
class AnimationBlock(
    private val progress: ProgressHolder,
    private val controller: ScrollController,
    private val scope: ScrollDispatcher,
    kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        progress.value += controller.axisValue(scope.scrollBy(controller.axisOffset(value - progress.value), 1))
    }
}
