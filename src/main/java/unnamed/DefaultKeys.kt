package unnamed

object DefaultKeys {
    /** Whether a request may be answered from the memory cache (on by default). */
    @JvmField
    val KEY = ExtraKey("memoryCacheRead", true)
}
