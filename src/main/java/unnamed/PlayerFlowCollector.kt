/*
 * Runs one of two view-model loops, picked by kind: a polling loop that copies playback position
 * and duration into the state, or a watcher that clears each shown message once it has stayed
 * unchanged long enough.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * View-model collectors. Kind 0 copies the player's position and duration into the state twice a
 * second. Kind 1 clears a shown message after a few seconds.
 */
class PlayerFlowCollector(val vm: PlayerViewModel, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (kind == 0.toByte()) {
            // Loops until the coroutine is cancelled, so kind 0 never reaches the message watcher
            // below.
            while (true) {
                val player = vm.player
                val duration = player.getDuration()
                val position = player.getCurrentPosition()
                vm.mutableState.update {
                    // An unknown duration (TIME_UNSET) is stored as 0.
                    it.copy(positionMs = position, durationMs = if (duration == MediaPlayer.TIME_UNSET) 0L else duration)
                }
                delay(POSITION_UPDATE_MS)
            }
        }
        vm.state.map { it.message }.distinctUntilChanged().collectLatest { message ->
            if (message != null) {
                delay(MESSAGE_MS)
                // collectLatest cancels a pending wait when a new message arrives, and this check
                // stops an older timer from clearing a newer message.
                vm.mutableState.update { if (it.message == message) it.copy(message = null) else it }
            }
        }
    }

    companion object {
        const val POSITION_UPDATE_MS = 500L
        const val MESSAGE_MS = 3_000L
    }
}
