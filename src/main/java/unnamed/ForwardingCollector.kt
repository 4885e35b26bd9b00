package unnamed

/** Forwards each value to [downstream], with null already replaced by [NULL_VALUE] (SyncStep type 5). */
class ForwardingCollector(@JvmField val downstream: Sink) {
    fun interface Sink {
        suspend fun forward(value: Any)
    }
}
