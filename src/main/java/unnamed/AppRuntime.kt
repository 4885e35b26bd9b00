/*
 * Drives a single process-wide lifecycle by counting the started activities of one Application.
 * attach clears that lifecycle, moves it to CREATED and registers activity callbacks. The first
 * activity start moves it to STARTED, and any resume moves it to RESUMED. The stop that brings the
 * count to zero pauses it if it is resumed and then stops it. The owner object gives this
 * lifecycle to every observer callback.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for androidx ProcessLifecycleOwner: the lifecycle of the whole process, started while
 * any activity is started and stopped when the last one stops. App's container attaches it.
 */
class AppRuntime private constructor() {
    @JvmField
    val lifecycle: ProcessLifecycle = ProcessLifecycle()

    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = this@AppRuntime.lifecycle
    }

    private var started = 0
    private var app: Application? = null

    /**
     * Follows [app]'s activities from now on; the process counts as created. A new Application
     * object (a test's) starts the lifecycle afresh, without the old observers.
     */
    @Synchronized
    fun attach(app: Application) {
        // Attaching the same Application again returns early, so its callbacks are never
        // registered twice.
        if (this.app === app) return
        this.app = app
        started = 0
        // The observers are cleared before ON_CREATE is sent, so observers from an earlier
        // Application do not receive it.
        lifecycle.reset()
        lifecycle.moveTo(Lifecycle.Event.ON_CREATE)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (started++ == 0) lifecycle.moveTo(Lifecycle.Event.ON_START)
            }
            override fun onActivityResumed(activity: Activity) {
                // The state stays RESUMED until the count reaches zero, so further resumes send
                // nothing more.
                if (lifecycle.currentState != Lifecycle.State.RESUMED) lifecycle.moveTo(Lifecycle.Event.ON_RESUME)
            }
            override fun onActivityStopped(activity: Activity) {
                // Example: with two activities started, stopping one leaves the count at 1 and
                // changes nothing. Stopping the second reaches 0, sends ON_PAUSE if the state is
                // RESUMED, then ON_STOP, which leaves CREATED.
                if (--started == 0) {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) lifecycle.moveTo(Lifecycle.Event.ON_PAUSE)
                    lifecycle.moveTo(Lifecycle.Event.ON_STOP)
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The process lifecycle: tells each observer of every event, and a new observer of the events so far. */
    inner class ProcessLifecycle : Lifecycle() {
        /**
         * moveTo walks a snapshot of this list, so observers may be added or removed during a
         * dispatch. Adding the same observer twice keeps two entries, and it then gets each event
         * twice.
         */
        private val observers = CopyOnWriteArrayList<LifecycleObserver>()

        @Volatile
        private var state = State.INITIALIZED

        override val currentState: State get() = state

        override fun addObserver(observer: LifecycleObserver) {
            observers.add(observer)
            for (event in listOf(Event.ON_CREATE, Event.ON_START, Event.ON_RESUME)) {
                // Only events whose target state has been reached are replayed. For example, at
                // STARTED a newcomer gets ON_CREATE and ON_START, and ON_RESUME breaks the loop.
                // At INITIALIZED it gets nothing.
                if (event.targetState > state) break
                dispatch(observer, event)
            }
        }

        override fun removeObserver(observer: LifecycleObserver) {
            observers.remove(observer)
        }

        fun reset() {
            observers.clear()
            state = State.INITIALIZED
        }

        fun moveTo(event: Event) {
            // The state is set before any observer is called, so a callback that reads
            // currentState sees the new state.
            state = event.targetState
            for (observer in observers) dispatch(observer, event)
        }

        private fun dispatch(observer: LifecycleObserver, event: Event) {
            // Here the event callback runs before the typed method, which is the reverse of the
            // activity lifecycle's order.
            if (observer is LifecycleEventObserver) observer.onStateChanged(owner, event)
            if (observer is DefaultLifecycleObserver) {
                when (event) {
                    Event.ON_CREATE -> observer.onCreate(owner)
                    Event.ON_START -> observer.onStart(owner)
                    Event.ON_RESUME -> observer.onResume(owner)
                    Event.ON_PAUSE -> observer.onPause(owner)
                    Event.ON_STOP -> observer.onStop(owner)
                    Event.ON_DESTROY -> observer.onDestroy(owner)
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The one process-wide instance; the private constructor prevents others from being made.
         */
        @JvmField
        val INSTANCE = AppRuntime()
    }
}
