package unnamed

/** What an M3U entry is. */
enum class ContentType { LIVE, MOVIE, SERIES }
