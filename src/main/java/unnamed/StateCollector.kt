package unnamed

class StateCollector(
    private val owner: InteractionOwner,
) {
    /**
     * Never returns. Each Initial-pass event sets active to whether the event is non-empty.
     */
    suspend fun StateScope.invoke(): Nothing {
        while (true) {
            val event = next(EventPass.Initial)
            owner.state.active.value = !SelectionHelper.isEmpty(event)
        }
    }
}
