package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block LifecycleScope.register launches on the main thread (kind 6). */
class ScopeRegistration(val kind: Byte, completion: Continuation<*>?, val scope: LifecycleScope) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        scope.register()
    }
}
