package unnamed

/** One query parameter of an Xtream API request. */
data class XtreamParam(@JvmField val name: String, @JvmField val value: String)
