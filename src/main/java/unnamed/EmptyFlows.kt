package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object EmptyFlows {
    /** The flow of an empty list of items, where a list flow has nothing to show. */
    @JvmField
    val EMPTY: Flow<Any?> = flowOf(emptyList<Any?>())
}
