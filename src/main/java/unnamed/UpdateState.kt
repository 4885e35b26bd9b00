package unnamed

/** The update dialog's state, held by UpdateManager.state. */
sealed class UpdateState
