/*
 * Endlessly watches Initial-pass pointer events and marks the owner active while an event is not
 * empty.
 */
package unnamed

class StateCollector(
    private val owner: InteractionOwner,
) {
    suspend fun AwaitPointerEventScope.invoke(): Nothing {
        while (true) {
            val event = awaitPointerEvent(EventPass.Initial)
            owner.state.active.value = !PointerEventHelper.isEmpty(event)
        }
    }
}
