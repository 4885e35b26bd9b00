package unnamed

/** A scrollable's state (Compose ScrollableState): whether it can move on, and scroll sessions. */
interface ScrollableModel {
    fun canScrollForward(): Boolean

    fun canScrollBackward(): Boolean

    /** Runs [block] as a scroll session with [priority]; its receiver applies deltas to this state. */
    suspend fun scroll(priority: ScrollPriority, block: suspend ScrollScope.() -> Unit)
}
