package unnamed

/**
 * Runs a channel query binding the playlist id, then each excluded category id. Kind 0 returns
 * every row; kinds 1 and 2 (last and first channel) return the first row or null.
 */
class ChannelListQuery(val sql: String, val playlistId: Long, val ids: List<Any?>, val kind: Int) : DbFunction {
    override fun apply(input: Any?): Any? {
        val rows = (input as Database).query(sql, playlistId, *ids.toTypedArray()) { ChannelEntity.from(it) }
        return if (kind == 0) rows else rows.firstOrNull()
    }
}
