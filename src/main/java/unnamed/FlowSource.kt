package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/** A flow of database results; the four-argument form switches each value to transform's flow on context. */
class FlowSource(private val upstream: Flow<Any?>) : Flow<Any?> {
    @OptIn(ExperimentalCoroutinesApi::class)
    constructor(source: Flow<Any?>, context: CoroutineContext, transform: CategoryTransform, mode: Int) :
        this(source.flatMapLatest { transform.invoke(it) }.flowOn(context))

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}
