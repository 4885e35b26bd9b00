package unnamed

/**
 * The scrollable's own fling (ScrollingLogic.onScrollStopped's performFling): flings with the
 * velocity given and returns the part of it that was used.
 */
class PerformFlingCallback(private val controller: ScrollController, completion: Any?) {
    suspend operator fun invoke(velocity: Long): Long {
        val left = controller.performFling(velocity).packed
        return Offsets.subtract(velocity, left)
    }
}
