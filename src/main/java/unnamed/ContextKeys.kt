package unnamed

import kotlin.coroutines.CoroutineContext

/** Coroutine-context elements animations read. */
object ContextKeys {
    /** The key of the animation duration scale (Compose MotionDurationScale). */
    val DURATION_SCALE = object : CoroutineContext.Key<DurationScale> {}

    /** How much slower animations run: 1 normal, 0 off (the system's animator duration scale). */
    class DurationScale(private val factor: Float) : CoroutineContext.Element {
        fun scaleFactor(): Float = factor

        override val key: CoroutineContext.Key<*>
            get() = DURATION_SCALE
    }
}
