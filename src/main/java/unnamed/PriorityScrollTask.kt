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
) : suspend (ScrollStrategy) -> Unit {
    override suspend fun invoke(scope: ScrollStrategy) {
        controller.scrollStrategy = scope
        controller.dispatcher.block()
    }
}
