package unnamed

/** DAO of `history` (AppDatabase's movieDao): the watch positions the player saves. */
class MovieDao(@JvmField val db: RoomDatabase) {
    fun insertHistory(conn: Database, e: HistoryEntity) = conn.write(
        "INSERT OR REPLACE INTO `history` (playlistId, kind, itemId, parentId, title, image, positionMs, durationMs, updatedAt) VALUES (?,?,?,?,?,?,?,?,?)",
        e.playlistId, e.kind, e.itemId, e.parentId, e.title, e.image, e.positionMs, e.durationMs, e.updatedAt,
    )
}
