package unnamed

/** An overscroll effect that takes part in flings (Compose OverscrollEffect). */
interface FlingHandler {
    /** Whether the effect is showing now. */
    val isEnabled: Boolean

    /** Flings with [velocity], letting [performFling] run the scrollable's own fling in between. */
    suspend fun fling(velocity: Long, performFling: PerformFlingCallback)
}
