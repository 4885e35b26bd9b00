package unnamed

/**
 * One pointer's change in a pointer event (Compose PointerInputChange): its id, position (x and y
 * float bits packed high and low), whether it is pressed now and was before, and whether a handler
 * has consumed it.
 */
class InputChange(
    val id: Long,
    val position: Long,
    val pressed: Boolean,
    val previousPressed: Boolean,
) {
    var isConsumed: Boolean = false
}
