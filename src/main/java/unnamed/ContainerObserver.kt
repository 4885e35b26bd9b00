package unnamed

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

/** Checks the activation again each time the process comes to the foreground. */
class ContainerObserver(private val dependencies: PlayerDependencies) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        val worker = dependencies.syncWorker
        // A check that is running or has just finished (the one at start-up) is not repeated.
        if (worker.mutex.isLocked || SystemClock.elapsedRealtime() - worker.lastSyncTime < 10_000L && worker.lastSyncTime != 0L) return
        dependencies.scope.launch { worker.sync() }
    }
}
