package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 29: saves the player's watch-history row (in the app scope, so it outlives the view model). */
class AppCoroutine(val vm: PlayerViewModel, val entry: HistoryEntity, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vm.repository.saveHistory(entry)
    }
}
