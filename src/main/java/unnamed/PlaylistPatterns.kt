package unnamed

/** The rules that sort M3U entries into live channels, movies and series episodes. */
object PlaylistPatterns {
    /** "Show Name S01E02": 1 the name, 2 the season, 3 the episode. */
    val episodePattern = Regex("^(.*?)[\\s._-]*\\bS(\\d{1,2})[\\s._-]*E(\\d{1,4})\\b", RegexOption.IGNORE_CASE)

    /** "Show Name 1x02": 1 the name, 2 the season, 3 the episode. */
    val altEpisodePattern = Regex("^(.*?)[\\s._-]*\\b(\\d{1,2})x(\\d{1,3})\\b", RegexOption.IGNORE_CASE)

    /** File extensions of on-demand video. */
    val videoExtensions = setOf("mp4", "mkv", "avi", "mov", "m4v", "wmv", "flv", "webm", "mpg", "mpeg", "3gp", "ogv", "vob")

    private val yearPattern = Regex("(?<![0-9])(19[0-9]{2}|20[0-9]{2})(?![0-9])")

    /** The last year from 1900 to 2099 standing alone in [name], e.g. 2020 in "Film (2020)". */
    fun extractYear(name: String): Int? = yearPattern.findAll(name).lastOrNull()?.value?.toInt()
}
