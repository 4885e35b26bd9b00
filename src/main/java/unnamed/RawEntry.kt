package unnamed

/**
 * One M3U entry: its title, URL (options after '|' removed), #EXTINF attributes, group and the
 * User-Agent and Referer it must be played with.
 */
data class RawEntry(
    val name: String,
    val url: String,
    val attributes: Map<String, String>,
    val group: String?,
    val userAgent: String?,
    val referrer: String?,
    val duration: Double?,
)
