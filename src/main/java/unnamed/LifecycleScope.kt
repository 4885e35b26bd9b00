package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** LifecycleCoroutineScopeImpl: a scope cancelled when its lifecycle is destroyed. */
class LifecycleScope(@JvmField val lifecycle: ActivityLifecycle, override val coroutineContext: CoroutineContext) :
    CoroutineScope, LifecycleEventObserver {

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) coroutineContext.cancel()
    }

    /** Starts watching the lifecycle, or cancels at once when it is already destroyed. */
    fun register() {
        if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) lifecycle.addObserver(this)
        else coroutineContext.cancel()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
