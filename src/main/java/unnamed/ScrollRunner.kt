package unnamed

/**
 * The scroll step an overscroll effect calls back into (ScrollingLogic.performScrollForOverscroll):
 * applies a packed delta through the current scroll session and returns what was consumed.
 */
class ScrollRunner(private val controller: ScrollController, kind: Int) {
    operator fun invoke(delta: Long): Long =
        controller.performScroll(controller.scrollScope, delta, ScrollDispatcher.SOURCE_SIDE_EFFECT)
}
