package unnamed

/** One programme with its times moved by the guide shift, in epoch milliseconds. */
data class ProgrammeWindow(
    @JvmField val start: Long,
    @JvmField val stop: Long,
    @JvmField val title: String,
    @JvmField val description: String?,
) {
    fun isAiringAt(nowMillis: Long): Boolean = nowMillis >= start && nowMillis < stop
}
