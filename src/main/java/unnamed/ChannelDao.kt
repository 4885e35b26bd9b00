package unnamed

/**
 * DAO of `channels`, and of the import staging: an import writes its categories, channels,
 * movies, series and episodes under the negated playlist id, and commitStaging swaps them in.
 */
class ChannelDao(@JvmField val db: RoomDatabase) {
    fun insertChannels(conn: Database, items: List<ChannelEntity>) = conn.insertEach(
        "INSERT OR REPLACE INTO `channels` (${ChannelEntity.COLUMNS}) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", items, ChannelEntity::bind
    )

    /** Drops the playlist's channels whose category no longer exists. */
    suspend fun pruneChannels(playlistId: Long) {
        DBUtil.performSuspending(DbFunction { conn ->
            (conn as Database).write(
                "DELETE FROM channels WHERE playlistId = ? AND categoryId NOT IN (SELECT id FROM categories WHERE playlistId = ? AND kind = ?)",
                playlistId, playlistId, "live",
            )
        }, db, false, true)
    }

    /** Drops the rows an unfinished import left under -playlistId. */
    suspend fun clearStaging(playlistId: Long) {
        DBUtil.performSuspending(DbFunction { conn ->
            for (table in STAGED_TABLES) (conn as Database).write("DELETE FROM `$table` WHERE playlistId = ?", -playlistId)
        }, db, false, true)
    }

    /** In one transaction, replaces the playlist's rows with those staged under -playlistId. */
    suspend fun commitStaging(playlistId: Long) {
        DBUtil.performSuspending(DbFunction { conn ->
            for (table in STAGED_TABLES) {
                (conn as Database).write("DELETE FROM `$table` WHERE playlistId = ?", playlistId)
                conn.write("UPDATE `$table` SET playlistId = ? WHERE playlistId = ?", playlistId, -playlistId)
            }
        }, db, false, true)
    }

    companion object {
        private val STAGED_TABLES = arrayOf("categories", "channels", "movies", "series", "episodes")
    }
}
