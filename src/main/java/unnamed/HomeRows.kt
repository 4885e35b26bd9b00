package unnamed

/** The home screen's rows. */
data class HomeRows(
    @JvmField val continueWatching: List<HistoryEntity>,
    @JvmField val favoriteChannels: List<ChannelEntity>,
    @JvmField val recentChannels: List<ChannelEntity>,
    @JvmField val recentMovies: List<MovieEntity>,
    @JvmField val recentSeries: List<SeriesEntity>,
)
