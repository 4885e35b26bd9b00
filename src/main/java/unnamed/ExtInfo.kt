package unnamed

/** A parsed #EXTINF line: duration in seconds (-1 for live), attributes, title. */
data class ExtInfo(val duration: Double?, val attributes: Map<String, String>, val title: String)
