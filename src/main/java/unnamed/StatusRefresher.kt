package unnamed

class StatusRefresher(private val owner: PlayerDependencies) {

    suspend fun refresh() {
        owner.manager.refresh()
    }

    suspend fun dispatchStep() {
        // Suspends until the state flow completes, passing each value to SyncStep.
        owner.manager.session.state.collect(SyncStep(owner, 1))
    }
}
