package unnamed

import kotlin.coroutines.coroutineContext

/** Frame-by-frame float animations (Compose AnimationState.animateTo). */
object AnimationUtils {
    /**
     * Animates [state] to [target] with the tween [spec], one frame-clock frame at a time; [onFrame]
     * sees the state after each frame and may cancel it.
     */
    suspend fun animateTo(state: AnimatedValue, target: Float, spec: TweenCurve, onFrame: (AnimatedValue) -> Unit) {
        val clock = FrameClocks.of(coroutineContext)
        val from = state.value
        val startNanos = clock.awaitFrame { it }
        state.isRunning = true
        while (state.isRunning) {
            val frameNanos = clock.awaitFrame { it }
            val playMillis = (frameNanos - startNanos) / 1_000_000f - spec.delayMillis
            val fraction = if (spec.durationMillis <= 0) 1f else (playMillis / spec.durationMillis).coerceIn(0f, 1f)
            state.value = from + (target - from) * spec.easing.transform(fraction)
            onFrame(state)
            if (fraction >= 1f) state.isRunning = false
        }
    }
}
