package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.yield

/** Forwards every collected value tagged with [index], either into a channel or to another collector. */
class DelegatingCollector(private val kind: Byte, private val index: Int, private val delegate: Any) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind) {
            // Kind 0 sends to a SendChannel; any other kind forwards to a collector and casts
            // value to ScopeItem, failing otherwise.
            0.toByte() -> {
                (delegate as SendChannel<Any?>).send(IndexedValue(index, value))
                // Suspend briefly so other senders get a turn
                yield()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (delegate as FlowCollector<Any?>).emit(ScopeEntry(index, value as ScopeItem))
            }
        }
    }
}
