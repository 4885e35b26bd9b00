package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What the root screen shows of the activation check. [state] holds AuthEvent.Idle (checking),
 * SignedIn (active), PendingActivation (refused: device code and the server's reason) or
 * AuthEvent.Failure (the server could not be asked).
 */
class ActivationViewModel(
    private val worker: SyncWorker,
    private val deviceCode: String,
    private val scope: CoroutineScope,
) {
    @JvmField
    val state: MutableState = SnapshotState(present(worker.uiState.value))

    init {
        scope.launch(Dispatchers.Main.immediate) {
            worker.uiState.collect { state.setValue(present(it)) }
        }
    }

    private fun present(event: AuthEvent): Any =
        if (event is SignedOut) {
            PendingActivation(event.entry.mac.ifEmpty { deviceCode }, event.entry.message.ifEmpty { event.entry.status })
        } else {
            event
        }

    /** Shows the pending activation again and asks the server anew. */
    fun onPending(code: String, reason: String) {
        state.setValue(PendingActivation(code, reason))
        retry()
    }

    /** Checks the activation again; the answer arrives through [state]. */
    fun retry() {
        scope.launch { worker.sync() }
    }
}
