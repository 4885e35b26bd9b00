package unnamed

/** Pointer-event helpers. */
object SelectionHelper {
    /** True when no pointer of the event is pressed. */
    fun isEmpty(event: StateScope.Event): Boolean = event.changes.none { it.pressed }
}
