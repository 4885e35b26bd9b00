package unnamed

/**
 * State of the activation check (SyncWorker.uiState): nothing known yet, active ([SignedIn]),
 * refused ([SignedOut]) or the server could not be asked ([Failure]).
 */
sealed class AuthEvent {
    /** No answer yet and no usable cached activation. */
    data object Idle : AuthEvent()

    /** The server could not be reached or its answer could not be read. */
    class Failure(@JvmField val message: String) : AuthEvent() {
        override fun toString() = "Failure($message)"
    }
}
