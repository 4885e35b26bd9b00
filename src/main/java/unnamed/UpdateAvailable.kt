package unnamed

/** A newer version is offered. */
data class UpdateAvailable(@JvmField val info: UpdateInfo) : UpdateState()
