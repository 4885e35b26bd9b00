package unnamed

/** Builds the home rows from the five row queries, in the order FavoritesAndHistoryQuery combines them. */
class RowsTransform(val playlistId: Long, unused: Any?) {
    fun invoke(values: Array<Any?>): HomeRows = HomeRows(
        values[0] as List<HistoryEntity>,
        values[1] as List<ChannelEntity>,
        values[2] as List<ChannelEntity>,
        values[3] as List<MovieEntity>,
        values[4] as List<SeriesEntity>,
    )
}
