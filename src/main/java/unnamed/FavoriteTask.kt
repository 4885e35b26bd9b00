package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs the FavoriteToggler for the player: kind 0 reads the favourite flag, 1 toggles it. */
class FavoriteTask(
    val vm: PlayerViewModel,
    val type: String,
    val id: String,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        with(FavoriteToggler(vm, type, id, kind)) { p1.invoke() }
    }
}
