package unnamed

/**
 * The body of a ScrollController scroll session: it makes the state's scroll scope the controller's
 * current one, then runs [block] with the controller's nested-scroll scope.
 */
class PriorityScrollTask(
    private val controller: ScrollController,
    private val block: suspend ScrollDispatcher.() -> Unit,
    completion: Any?,
    kind: Int,
) : suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scope: ScrollScope) {
        controller.scrollScope = scope
        controller.dispatcher.block()
    }
}
