package unnamed

/** Shown while the server refuses the device: the device [code] to register and the server's [reason]. */
data class PendingActivation(@JvmField val code: String, @JvmField val reason: String)
