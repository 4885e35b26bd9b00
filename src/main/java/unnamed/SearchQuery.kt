package unnamed

/**
 * One search: binds the playlist id, the needle, the excluded category ids, the needle again for
 * the prefix ranking and the row limit. Kind 0 reads channels, 1 movies, 2 series.
 */
class SearchQuery(val sql: String, val playlistId: Long, val needle: String, val ids: List<Any?>, val size: Int, val kind: Int) : DbFunction {
    override fun apply(input: Any?): Any? =
        (input as Database).query(sql, playlistId, needle, *ids.toTypedArray(), needle, LIMIT) { s ->
            when (kind) {
                0 -> ChannelEntity.from(s)
                1 -> MovieEntity.from(s)
                else -> SeriesEntity.from(s)
            }
        }

    companion object {
        const val LIMIT = 50
    }
}
