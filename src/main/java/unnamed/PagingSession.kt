package unnamed

/** A paged query that is invalidated once, after which its pages must be loaded anew. */
class PagingSession(private val onInvalidated: () -> Unit) {
    /** The paging source; the session is its own source here. */
    val source: PagingSession get() = this

    @Volatile
    var invalid = false
        private set

    fun invalidate() {
        if (!invalid) {
            invalid = true
            onInvalidated()
        }
    }
}
