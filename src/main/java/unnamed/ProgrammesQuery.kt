package unnamed

/** One channel's programmes overlapping [from, to), by start; a channel without a guide id has none. */
class ProgrammesQuery(val playlistId: Long, val from: Long, val to: Long, val epgId: String?) : DbFunction {
    override fun apply(input: Any?): Any? {
        if (epgId == null) return emptyList<ProgrammeRow>()
        return (input as Database).query(
            "SELECT * FROM programmes WHERE playlistId = ? AND channelId = ? AND stop > ? AND start < ? ORDER BY start",
            playlistId, epgId, from, to,
        ) { ProgrammeRow.from(it) }
    }
}
