package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Kind 2: from a flow of locked-marked categories, the ids of the locked ones. Kind 5: a flow of
 * the one value given.
 */
class DerivedFlow(source: Any?, kind: Int) : Flow<Any?> {
    private val upstream: Flow<Any?> = if (kind == 2) {
        (source as Flow<Any?>).map { list -> (list as List<LockableCategory>).filter { it.locked }.map { it.category.id } }
    } else {
        flowOf(source)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}
