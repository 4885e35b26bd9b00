package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/** Door onto kotlinx.coroutines' cancellation check. */
object CoroutineChecks {
    /** Throws CancellationException when the job of [context] is cancelled. */
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}
