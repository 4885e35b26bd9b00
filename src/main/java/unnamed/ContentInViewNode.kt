package unnamed

/**
 * Stand-in for Compose's ContentInViewNode: the span (along the scroll axis) a bring-into-view
 * request wants visible, and the viewport it must fit in.
 */
class ContentInViewNode(@JvmField val horizontal: Boolean) {
    @JvmField var requestOffset = 0f
    @JvmField var requestSize = 0f

    /** The viewport size, packed: width in the high 32 bits, height in the low 32 bits. */
    @JvmField var viewportSize = 0L

    /** The scroll still needed to show the requested span in [viewport]. */
    fun calculateScrollDelta(spec: BringIntoViewSpec, viewport: Long): Float {
        viewportSize = viewport
        val container = if (horizontal) (viewport ushr 32).toInt() else viewport.toInt()
        return spec.calculateScrollDistance(requestOffset, requestSize, container.toFloat())
    }

    /** The content moved by [consumed]; so did the requested span. */
    fun onScrolled(consumed: Float) {
        requestOffset -= consumed
    }
}
