package unnamed

/** Pointer-event helpers. */
object PointerEventHelper {
    /** True when no pointer of the event is pressed. */
    fun isEmpty(event: AwaitPointerEventScope.PointerEvent): Boolean = event.changes.none { it.pressed }
}
