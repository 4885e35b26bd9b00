package unnamed

/** Suspending waits (kotlinx.coroutines' delay). */
object Delays {
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
