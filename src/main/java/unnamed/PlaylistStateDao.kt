/*
 * Reads and writes each playlist's sync status row and bulk-inserts series and episodes. The
 * status methods run through DBUtil.performSuspending on this DAO's database. The insert methods
 * take a connection the caller already holds, so callers can combine them with other writes on
 * that connection.
 */
package unnamed

/** DAO of `playlist_state` (the sync status of each playlist), and of `series` and `episodes`. */
class PlaylistStateDao(@JvmField val db: RoomDatabase) {
    /**
     * INSERT OR REPLACE overwrites a row whose key already exists, so re-importing a series
     * replaces it rather than failing.
     */
    fun insertSeries(conn: Database, items: List<SeriesEntity>) = conn.insertEach(
        "INSERT OR REPLACE INTO `series` (${SeriesEntity.COLUMNS}) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", items, SeriesEntity::bind
    )

    fun insertEpisodes(conn: Database, items: List<EpisodeEntity>) = conn.insertEach(
        "INSERT OR REPLACE INTO `episodes` (${EpisodeEntity.COLUMNS}) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", items, EpisodeEntity::bind
    )

    /**
     * Returns the ids in ascending order. The list is empty when no playlist has a status row.
     */
    suspend fun playlistIds(): List<Long> = DBUtil.performSuspending(DbFunction { conn ->
        (conn as Database).query("SELECT playlistId FROM playlist_state ORDER BY playlistId") { it.getLong(0) }
    }, db, true, false) as List<Long>

    /**
     * Columns are read by name. firstOrNull gives null when the playlist has no row.
     */
    suspend fun get(playlistId: Long): PlaylistSyncStatus? = DBUtil.performSuspending(DbFunction { conn ->
        (conn as Database).query("SELECT * FROM playlist_state WHERE playlistId = ?", playlistId) { s ->
            PlaylistSyncStatus(
                s.getLong(s.columnIndex("playlistId")), s.getLong(s.columnIndex("configVersion")),
                s.getLong(s.columnIndex("importedAt")), s.getLong(s.columnIndex("liveCount")).toInt(),
                s.getLong(s.columnIndex("movieCount")).toInt(), s.getLong(s.columnIndex("seriesCount")).toInt(),
                s.text("epgUrl"), s.getLong(s.columnIndex("epgImportedAt")), s.getLong(s.columnIndex("epgCount")).toInt(),
                s.text("error"),
            )
        }.firstOrNull()
    }, db, true, false) as PlaylistSyncStatus?

    suspend fun upsert(status: PlaylistSyncStatus) {
        // Field names differ from the columns: playlistUpdatedAt goes to configVersion, syncedAt
        // to importedAt, channelCount to liveCount, epgUrls to epgUrl and programmeCount to
        // epgCount. Each value's position must match its column, and the whole row is replaced.
        DBUtil.performSuspending(DbFunction { conn ->
            (conn as Database).write(
                "INSERT OR REPLACE INTO `playlist_state` (playlistId, configVersion, importedAt, liveCount, movieCount, seriesCount, epgUrl, epgImportedAt, epgCount, error) VALUES (?,?,?,?,?,?,?,?,?,?)",
                status.playlistId, status.playlistUpdatedAt, status.syncedAt, status.channelCount, status.movieCount,
                status.seriesCount, status.epgUrls, status.epgSyncedAt, status.programmeCount, status.error,
            )
        }, db, false, true)
    }
}
