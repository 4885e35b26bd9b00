package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A reconnect: after the delay the current item is played again from its start, keeping the
 * retry count and the HLS fallback (playChannel would reset both).
 */
class DelayedRetry(val delayMs: Long, val vm: PlayerViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(delayMs)
        val item = vm.mediaItem ?: return
        vm.play(item, 0L, vm.hlsFallback)
    }
}
