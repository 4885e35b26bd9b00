package unnamed

import kotlin.coroutines.CoroutineContext

/** Frame clocks of coroutine contexts (Compose MonotonicFrameClock, withFrameNanos). */
object FrameClocks {
    /** A clock that runs a block at the next frame with the frame time in nanoseconds. */
    interface Clock : CoroutineContext.Element {
        suspend fun <R> awaitFrame(onFrame: (Long) -> R): R

        override val key: CoroutineContext.Key<*>
            get() = Key

        companion object Key : CoroutineContext.Key<Clock>
    }

    fun of(context: CoroutineContext): Clock = context[Clock]
        ?: throw IllegalStateException(
            "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an " +
                "appropriate MonotonicFrameClock using withContext."
        )
}
