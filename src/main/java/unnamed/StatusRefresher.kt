package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StatusRefresher(private val owner: PlayerDependencies) : suspend (CoroutineScope) -> Unit {

    /** The form App.onCreate launches: the container, no continuation yet, and the block's kind. */
    constructor(owner: PlayerDependencies, continuation: Continuation<*>?, kind: Byte) : this(owner)

    /** Checks the activation once while every activation state is handed to SyncStep. */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { refresh() }
        dispatchStep()
    }

    suspend fun refresh() {
        owner.syncWorker.sync()
    }

    suspend fun dispatchStep() {
        // Suspends until the state flow completes, passing each value to SyncStep.
        owner.syncWorker.uiState.collect(SyncStep(owner, 1))
    }
}
