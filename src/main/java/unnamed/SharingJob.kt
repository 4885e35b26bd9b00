package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The body of a sharing coroutine (launchSharing): lazily waits for a subscriber, then fills the buffer. */
class SharingJob(
    private val started: SignalValue,
    private val upstream: Flow<Any?>,
    private val buffer: SharedBuffer,
    private val noValue: SymbolKey,
    private val initial: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (started !== SharingModes.eagerly) buffer.flow.subscriptionCount.first { it > 0 }
        if (initial != null && initial !== noValue) buffer.flow.emit(initial)
        upstream.collect(buffer.flow)
    }
}
