package unnamed

import kotlin.jvm.internal.Ref

class SelectionUpdater(
    private val releaseFlag: Ref.BooleanRef,
    private val selectedRef: Ref.ObjectRef<Any?>,
    private val lastRef: Ref.ObjectRef<Any?>,
) {

    /**
     * Loops until one of these happens: every change is up, a change is consumed or out of bounds,
     * type 2 arrives, the Final pass is consumed, or no pressed pointer remains.
     */
    suspend fun StateScope.invoke() {
        var changedLocal = false
        while (!changedLocal) {
            val hr = next(EventPass.Main)
            if (hr.changes.all { InputChecks.changedToUp(it) }) {
                changedLocal = true
            }
            if (hr.changes.any { it.isConsumed || InputChecks.isOutOfBounds(it, node.size, extendedPadding()) }) {
                changedLocal = true
            }
            // Type 2 also raises releaseFlag before ending.
            if (hr.type == 2) {
                releaseFlag.element = true
                changedLocal = true
            }
            val finalEvent = next(EventPass.Final)
            if (finalEvent.changes.any { it.isConsumed }) {
                changedLocal = true
            }
            val changes = hr.changes
            if (PointerChecks.isReleased(hr, (selectedRef.element as InputChange).id)) {
                // the tracked pointer is gone, follow another pressed one
                val pressed = changes.firstOrNull { it.pressed }
                if (pressed != null) {
                    selectedRef.element = pressed
                    lastRef.element = pressed
                } else {
                    changedLocal = true
                }
            } else {
                // Becomes null when the tracked id is absent from this event.
                lastRef.element = changes.firstOrNull { it.id == (selectedRef.element as InputChange).id }
            }
        }
    }
}
