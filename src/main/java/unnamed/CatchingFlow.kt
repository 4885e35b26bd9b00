package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** flow.catch { e -> step(this, e) }: step is a suspend (FlowCollector, Throwable) function. */
class CatchingFlow(step: Any?, upstream: Flow<Any?>) : FlowChain(upstream.catch { e ->
    @Suppress("UNCHECKED_CAST")
    (step as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(this, e)
})
