package unnamed

/**
 * The nested-scroll scope of a ScrollController scroll session (Compose NestedScrollScope): a delta
 * goes to the nested-scroll parents, the scrollable itself, then the parents again.
 */
class ScrollDispatcher(@JvmField val controller: ScrollController) {
    /** Scrolls by the packed [offset] from [source] (one of the SOURCE_ values); returns the packed part consumed. */
    fun scrollBy(offset: Long, source: Int): Long =
        controller.performScroll(controller.scrollScope, offset, source)

    companion object {
        /** Nested-scroll sources (Compose NestedScrollSource): a drag, a fling or animation, a mouse wheel. */
        const val SOURCE_USER_INPUT = 1
        const val SOURCE_SIDE_EFFECT = 2
        const val SOURCE_WHEEL = 4
    }
}
