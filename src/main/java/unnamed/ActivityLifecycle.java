/*
 * Keeps one lifecycle state for an owner and steps each registered observer to it, one event at a
 * time. The observers map stores the last state each observer reached. sync advances that entry
 * before each dispatch. handleLifecycleEvent sets the new target and syncs every observer.
 * addObserver registers a newcomer and syncs it at once.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LifecycleRegistry: the activity's lifecycle. handleLifecycleEvent moves the state and tells the
 * observers; a new observer is brought up to the current state. scopeHolder keeps its
 * coroutine scope.
 */
public final class ActivityLifecycle extends Lifecycle {
    public final ReferenceHolder scopeHolder = new ReferenceHolder();
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public ActivityLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        // Once destroyed, a newcomer starts at DESTROYED, so sync finds nothing to send.
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        observers.put(observer, initial);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        // The loop runs over a copy of the keys, so callbacks may add or remove observers. A
        // removed one gets no state from the map, so its sync does nothing.
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) sync(observer);
    }

    /** Sends the observer the events between its state and the lifecycle's, one step at a time. */
    private void sync(LifecycleObserver observer) {
        State at = observers.get(observer);
        while (at != null && at != state) {
            // Example: an observer at CREATED while the state is RESUMED gets ON_START, reaching
            // STARTED, and then ON_RESUME.
            Event event = at.compareTo(state) < 0 ? Event.upFrom(at) : Event.downFrom(at);
            // A null event means no step exists. For example, an observer at INITIALIZED while the
            // state is DESTROYED has no downward event, and this exit stops an endless loop.
            if (event == null) break;
            at = event.getTargetState();
            // The new state is recorded only while the observer is still registered, so a removed
            // observer is not put back. Re-reading it after dispatch ends the loop if a callback
            // removed the observer.
            if (observers.containsKey(observer)) observers.put(observer, at);
            dispatch(observer, event);
            at = observers.get(observer);
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
            switch (event) {
                case ON_CREATE: o.onCreate(owner); break;
                case ON_START: o.onStart(owner); break;
                case ON_RESUME: o.onResume(owner); break;
                case ON_PAUSE: o.onPause(owner); break;
                case ON_STOP: o.onStop(owner); break;
                case ON_DESTROY: o.onDestroy(owner); break;
                default: break;
            }
        }
        // An observer of both kinds gets the typed callback first and then onStateChanged.
        if (observer instanceof LifecycleEventObserver) ((LifecycleEventObserver) observer).onStateChanged(owner, event);
    }
}
