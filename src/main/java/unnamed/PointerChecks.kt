package unnamed

/** Pointer-event tests of the long-press detector. */
object PointerChecks {
    /** The pointer [id] is no longer pressed in [event], or is absent from it. */
    fun isReleased(event: AwaitPointerEventScope.PointerEvent, id: Long): Boolean =
        event.changes.firstOrNull { it.id == id }?.pressed != true
}
