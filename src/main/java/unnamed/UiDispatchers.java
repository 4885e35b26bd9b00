package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatchers (Dispatchers.Main, from kotlinx-coroutines-android). */
public final class UiDispatchers {
    public static final UiDispatchers main = new UiDispatchers(Dispatchers.getMain());

    /** Runs at once when already on the main thread, else posts to it. */
    public final MainCoroutineDispatcher immediate;

    private UiDispatchers(MainCoroutineDispatcher dispatcher) {
        this.immediate = dispatcher.getImmediate();
    }
}
