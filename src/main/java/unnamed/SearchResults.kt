package unnamed

/** Search hits: channels, movies and series. */
data class SearchResults(@JvmField val live: List<Any?>, @JvmField val movies: List<Any?>, @JvmField val series: List<Any?>)
