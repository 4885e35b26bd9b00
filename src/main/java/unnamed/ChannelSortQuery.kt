package unnamed

/** The next (kind 0) or previous (kind 1) channel by sort: binds the playlist id, the excluded ids, then sort. */
class ChannelSortQuery(val sql: String, val playlistId: Long, val ids: List<Any?>, val size: Int, val sort: Int, val kind: Int) : DbFunction {
    override fun apply(input: Any?): Any? =
        (input as Database).query(sql, playlistId, *ids.toTypedArray(), sort) { ChannelEntity.from(it) }.firstOrNull()
}
