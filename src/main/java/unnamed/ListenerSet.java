/*
 * Holds player listeners in a copy-on-write set, so sendEvent can iterate while listeners add or
 * remove themselves. After release, add does nothing and the set is emptied.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** Media3 stand-in for ListenerSet: the player's listeners, called on the application thread. */
public final class ListenerSet {
    public interface Event {
        void invoke(PlayerListener listener);
    }

    private final CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();
    private boolean released;

    public void add(PlayerListener listener) {
        if (!released) listeners.add(listener);
    }

    public void remove(PlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * The loop walks a snapshot of the set, so a listener added during dispatch misses this event.
     * The released check stops delivery once a listener releases the set.
     */
    public void sendEvent(int eventFlag, Event event) {
        for (PlayerListener listener : listeners) {
            if (released) return;
            event.invoke(listener);
        }
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
