/*
 * Runs the background task once each time it is invoked in a coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class WorkerStep(
    private val source: BackgroundTask,
    val kind: Byte,
) {

    suspend fun CoroutineScope.invoke() {
        source.execute()
    }
}
