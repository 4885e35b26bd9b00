package unnamed

import android.view.MotionEvent
import kotlin.jvm.internal.Ref

class LongPressWait(
    private val deepPress: Ref.BooleanRef,
    private val currentDown: Ref.ObjectRef<Any?>,
    private val longPress: Ref.ObjectRef<Any?>,
) {

    /**
     * Loops until one of these happens: every change is up, a change is consumed or out of bounds,
     * a deep press arrives, the Final pass is consumed, or no pressed pointer remains.
     */
    suspend fun AwaitPointerEventScope.invoke() {
        var finished = false
        while (!finished) {
            val event = awaitPointerEvent(EventPass.Main)
            if (event.changes.all { InputChecks.changedToUp(it) }) {
                finished = true
            }
            if (event.changes.any { it.isConsumed || InputChecks.isOutOfBounds(it, node.size, extendedPadding()) }) {
                finished = true
            }
            // A deep press also raises deepPress before ending.
            if (event.classification == MotionEvent.CLASSIFICATION_DEEP_PRESS) {
                deepPress.element = true
                finished = true
            }
            val finalEvent = awaitPointerEvent(EventPass.Final)
            if (finalEvent.changes.any { it.isConsumed }) {
                finished = true
            }
            val changes = event.changes
            if (PointerChecks.isReleased(event, (currentDown.element as InputChange).id)) {
                // the tracked pointer is gone, follow another pressed one
                val pressed = changes.firstOrNull { it.pressed }
                if (pressed != null) {
                    currentDown.element = pressed
                    longPress.element = pressed
                } else {
                    finished = true
                }
            } else {
                // Becomes null when the tracked id is absent from this event.
                longPress.element = changes.firstOrNull { it.id == (currentDown.element as InputChange).id }
            }
        }
    }
}
