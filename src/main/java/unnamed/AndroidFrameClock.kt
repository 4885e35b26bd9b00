package unnamed

import android.os.Handler
import android.view.Choreographer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * The UI-thread dispatcher of composition (Compose AndroidUiDispatcher): runs blocks through
 * [handler], and its [clock] runs frame blocks at the [choreographer]'s next frame.
 */
class AndroidFrameClock(val choreographer: Choreographer, private val handler: Handler) : CoroutineDispatcher() {
    @JvmField
    val clock: FrameClocks.Clock = object : FrameClocks.Clock {
        override suspend fun <R> awaitFrame(onFrame: (Long) -> R): R = suspendCancellableCoroutine { cont ->
            val callback = Choreographer.FrameCallback { frameTimeNanos ->
                cont.resumeWith(runCatching { onFrame(frameTimeNanos) })
            }
            choreographer.postFrameCallback(callback)
            cont.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    companion object {
        /** The main thread's dispatcher and clock, made on first use (AndroidUiDispatcher.Main). */
        @JvmField
        val shared: kotlin.Lazy<CoroutineContext> = lazy { ValueProvider(9.toByte()).provide() as CoroutineContext }
    }
}
