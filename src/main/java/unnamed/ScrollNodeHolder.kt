package unnamed

/**
 * The nested-scroll dispatcher of a scrollable (Compose NestedScrollDispatcher): while its node is
 * attached, the node's parent connection sees each delta before and after the scrollable does.
 */
class ScrollNodeHolder {
    var node: Node? = null

    class Node(private val parent: Connection?) {
        /** The parent connection deltas are dispatched to, if any. */
        fun parentConnection(): Connection? = parent
    }

    /** A parent in the nested-scroll chain (Compose NestedScrollConnection); offsets are packed. */
    interface Connection {
        /** Takes its share of [available] before the child scrolls; returns what it consumed. */
        fun onPreScroll(source: Int, available: Long): Long

        /** Takes its share of [available] after the child consumed [consumed]; returns what it consumed. */
        fun onPostScroll(source: Int, consumed: Long, available: Long): Long
    }
}
