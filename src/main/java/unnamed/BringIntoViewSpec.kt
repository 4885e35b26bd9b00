package unnamed

import kotlin.math.abs

/**
 * Stand-in for Compose's BringIntoViewSpec: how far to scroll so a span of the content becomes
 * visible in the viewport.
 */
open class BringIntoViewSpec {
    /** For a span at [offset] (from the viewport's start) of [size] in a viewport of [containerSize]. */
    open fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        val trailingEdge = offset + size
        return when {
            offset >= 0f && trailingEdge <= containerSize -> 0f
            offset < 0f && trailingEdge > containerSize -> 0f
            abs(offset) < abs(trailingEdge - containerSize) -> offset
            else -> trailingEdge - containerSize
        }
    }
}
