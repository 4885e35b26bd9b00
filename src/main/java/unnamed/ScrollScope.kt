package unnamed

/** The scroll scope of a session (Compose ScrollScope): applies a delta in pixels and returns what it consumed. */
fun interface ScrollScope {
    fun scrollBy(delta: Float): Float
}
