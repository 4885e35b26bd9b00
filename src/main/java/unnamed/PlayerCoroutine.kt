package unnamed

import com.luxiatv.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * View-model blocks. Kind 0 loads what the intent names. Kind 2 waits until the typed channel
 * number (the filter) has rested, then plays that channel and clears the number.
 */
class PlayerCoroutine(val vm: PlayerViewModel, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (kind == 0.toByte()) {
            vm.load()
            return
        }
        delay(NUMBER_ENTRY_MS)
        val number = vm.state.value.filter.trim().toIntOrNull()
        vm.mutableState.update { it.copy(filter = "") }
        if (number == null) return
        val channel = vm.repository.findChannelByNumber(vm.playlistId, number)
        if (channel != null) vm.playChannel(channel) else vm.showMessage(vm.app.getString(R.string.player_err_not_found))
    }

    companion object {
        const val NUMBER_ENTRY_MS = 1_500L
    }
}
