/*
 * Releases a ReleasableResource, either at once when releaseOnExit is set or after a fixed 150 or
 * 200 ms delay, discarding any failure.
 */
package unnamed

import kotlinx.coroutines.delay

class ReleaseAfterDelay constructor(
    val releaseOnExit: Boolean,
    val resource: ReleasableResource
) {
    /**
     * This form leaves releaseOnExit false, so releaseOnExitOnly does nothing.
     */
    constructor(resource: ReleasableResource) : this(false, resource)

    // Errors from releasing are ignored.
    suspend fun releaseOnExitOnly() {
        if (releaseOnExit) {
            runCatching { ReleasableResource.release(resource) }
        }
    }

    suspend fun releaseAfter150() {
        delay(150L)
        runCatching { ReleasableResource.release(resource) }
    }

    suspend fun releaseAfter200() {
        delay(200L)
        runCatching { ReleasableResource.release(resource) }
    }
}
