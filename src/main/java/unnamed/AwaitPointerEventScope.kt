package unnamed

/** The receiver of a pointer-input handler: waits for the next pointer event of a pass. */
interface AwaitPointerEventScope {
    /** The node receiving the events. */
    val node: Node

    /** Suspends until the next pointer event reaches this handler in [pass]. */
    suspend fun awaitPointerEvent(pass: EventPass): PointerEvent

    /** Extra touch padding around the node, packed as width and height floats. */
    fun extendedPadding(): Long

    interface Node {
        /** Size of the node, packed as width and height ints. */
        val size: Long
    }

    /** One pointer event: the changed pointers and the event's classification type. */
    class PointerEvent(val changes: List<InputChange>, val classification: Int)
}
