package unnamed

/** Continue watching: the playlist's movies and episodes started but not finished, last watched first. */
class ContinueWatchingQuery(val playlistId: Long, val kind: Byte) : DbFunction {
    override fun apply(input: Any?): Any? = (input as Database).query(
        "SELECT * FROM history WHERE playlistId = ? AND kind != ? AND positionMs > 0 AND positionMs < durationMs * ? ORDER BY updatedAt DESC LIMIT ?",
        playlistId, "live", 0.95, 20,
    ) { HistoryEntity.from(it) }
}
