package unnamed

/** The download, its check or the install failed, with a readable [message]. */
data class UpdateFailed(@JvmField val message: String) : UpdateState()
