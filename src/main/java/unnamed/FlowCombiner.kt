package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/** Combines flows into a collector. */
object FlowCombiner {
    /** Emits block's result for the latest values of all flows, each time one of them changes. */
    @JvmStatic
    suspend fun combineInto(collector: FlowCollector<Any?>, block: CombineBlock, flows: Array<out Flow<Any?>>) {
        collector.emitAll(combine(*flows) { values -> block.invoke(values) })
    }
}
