package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Owner of an interaction state: whether a pointer is active on it. */
interface InteractionOwner {
    val state: State

    class State {
        val active = MutableStateFlow(false)
    }
}
