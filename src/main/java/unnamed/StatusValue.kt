package unnamed

/** A status line shown by a [StatusHolder]. */
data class StatusValue(@JvmField val text: String, @JvmField val error: Boolean = false)
