package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

object EmptyFlows {
    /** A flow that completes without a value. */
    @JvmField
    val EMPTY: Flow<Any?> = emptyFlow()
}
