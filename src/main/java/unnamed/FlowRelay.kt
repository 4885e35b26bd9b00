package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

object FlowRelay {
    /** Emits every value of flow to collector. */
    @JvmStatic
    suspend fun emitAll(collector: FlowCollector<Any?>, flow: Flow<Any?>) = collector.emitAll(flow)
}
