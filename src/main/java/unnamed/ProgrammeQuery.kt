package unnamed

/** The programmes of several channels in a window: binds the playlist id, the channel ids, then from and to. */
class ProgrammeQuery(val sql: String, val playlistId: Long, val channelIds: List<Any?>, val size: Int, val from: Long, val to: Long) : DbFunction {
    override fun apply(input: Any?): Any? =
        (input as Database).query(sql, playlistId, *channelIds.toTypedArray(), from, to) { ProgrammeRow.from(it) }
}
