package unnamed

/** An M3U entry's kind and, for series, the series name, season and episode. */
data class ContentInfo(val type: ContentType, val name: String, val season: Int, val episode: Int)
