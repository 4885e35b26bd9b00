package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object FlowCollect {
    /** The flow's first value. */
    @JvmStatic
    suspend fun first(flow: Flow<Any?>): Any? = flow.first()
}
