package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

object FlowOps {
    /** For each value, block emits into the result; a new value cancels the block still running. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun transform(flow: Flow<Any?>, block: GuideChannelsBlock): Flow<Any?> = flow.transformLatest { block.invoke(this, it) }
}
