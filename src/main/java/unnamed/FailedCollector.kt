package unnamed

/** A collector that already failed: it rethrows its error instead of taking values. */
class FailedCollector(@JvmField val error: Throwable) : FlowSink {
    override suspend fun emit(value: Any?) = throw error
}
