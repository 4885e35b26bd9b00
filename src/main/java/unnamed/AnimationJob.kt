package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** Stand-in for the job of a running bring-into-view animation, which a stalled scroll cancels. */
class AnimationJob(@JvmField val job: Job) {
    fun cancel(reason: String) = job.cancel(CancellationException(reason))
}
