package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

/**
 * For an episode, keeps the favourite flag in step with the series' favourite row (it may be
 * changed on another screen while the player is open). Other kinds read it when they load.
 */
class PlayerViewModelFlow(completion: Continuation<*>?, val vm: PlayerViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(p1: String) {
        if (vm.contentType != "episode" || p1.isBlank()) return
        vm.repository.observeFavorites(vm.playlistId, "series", p1).collect { value ->
            val favorite = value as Boolean
            vm.mutableState.update { it.copy(favorite = favorite) }
        }
    }
}
